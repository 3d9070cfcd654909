/*
 * Holds one delivery address as a plain bean. Each getter and setter stores or returns the value
 * unchanged, with no checks, so null and empty values pass through. It implements Serializable,
 * and every field is a String or an int, so a whole address can be carried by Java serialization.
 */
package com.telvito.qyyz.entity;

import java.io.Serializable;

/**
 * A delivery address of the user; isDefault "1" marks the default address.
 */
public class ManageEntity implements Serializable {

    /**
     * An address whose id was never set also reads 0, because an int field defaults to 0.
     */
    private int id;
    private String contacts;
    private String phone;
    /**
     * Each region level is kept as a code and name pair. Each setter touches only one side, so a
     * caller that changes a region must set both the code and the name.
     */
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String areaCode;
    private String areaName;
    private String address;
    /**
     * This flag is a String, not a boolean. Test it with "1".equals(isDefault) so that a null
     * value counts as not default.
     */
    private String isDefault;

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
