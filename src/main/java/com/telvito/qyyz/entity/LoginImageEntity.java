package com.telvito.qyyz.entity;

/**
 * A dictionary entry of the login images; dictValue holds the image URL.
 */
public class LoginImageEntity {

    /**
     * The class holds only dictValue; any other part of the dictionary entry is not kept here.
     */
    private String dictValue;

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }
}
