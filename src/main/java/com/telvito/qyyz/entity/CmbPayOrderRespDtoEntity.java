/*
 * Holds a bizContent string and a returnCode string with plain accessors. Neither getter supplies
 * a default, so unset values come back as null.
 */
package com.telvito.qyyz.entity;

public class CmbPayOrderRespDtoEntity {
    private String bizContent;

    public String getBizContent() {
        return bizContent;
    }

    public void setBizContent(String bizContent) {
        this.bizContent = bizContent;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    private String returnCode;

}
