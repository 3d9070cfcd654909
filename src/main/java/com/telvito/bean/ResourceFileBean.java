/*
 * Holds two string values with plain accessors that store and return them unchanged.
 */
package com.telvito.bean;

public class ResourceFileBean {

    private String specialOne;
    private String specialTwo;

    public String getSpecialOne() {
        return specialOne;
    }

    public void setSpecialOne(String specialOne) {
        this.specialOne = specialOne;
    }

    public String getSpecialTwo() {
        return specialTwo;
    }

    public void setSpecialTwo(String specialTwo) {
        this.specialTwo = specialTwo;
    }
}
