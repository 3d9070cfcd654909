/*
 * Holds two string flags and a message. isHideBox() and isCanBuy() turn the flags into booleans
 * that are true only for exactly "1".
 */
package com.telvito.bean;

public class CheckIsHideBoxBean {

    private String isHideBox;
    private String canBuy;
    private String msg;

    public String getIsHideBox() {
        return isHideBox;
    }

    /**
     * A null field, "0" or any other text yields false, because the literal is the receiver of
     * equals.
     */
    public boolean isHideBox() {
        return "1".equals(isHideBox);
    }

    public void setIsHideBox(String isHideBox) {
        this.isHideBox = isHideBox;
    }

    public String getCanBuy() {
        return canBuy;
    }

    public boolean isCanBuy() {
        return "1".equals(canBuy);
    }

    public void setCanBuy(String canBuy) {
        this.canBuy = canBuy;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
