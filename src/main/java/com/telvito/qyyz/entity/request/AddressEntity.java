/*
 * Holds the fields of one address request as plain mutable state with no logic: every field starts
 * at its Java default (null text, isDefault 0) and changes only through its setter, so the
 * no-argument constructor gives an empty request that callers fill field by field.
 */
package com.telvito.qyyz.entity.request;

/**
 * Request body adding or editing an address; isDefault 1 default, 2 not; id is empty when adding.
 */
public class AddressEntity {

    private String id;
    private String contacts;
    private String phone;
    private String provinceCode;
    private String cityCode;
    private String areaCode;
    private String address;
    /**
     * An int, so it reads 0 until set, which is neither of the two values the class comment names;
     * set it explicitly on every request.
     */
    private int isDefault;

    public AddressEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
