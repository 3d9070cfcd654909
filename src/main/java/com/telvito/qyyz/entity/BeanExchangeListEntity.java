/*
 * Holds one exchangeable gift entry: its name, images, price strings, stock flags and counts. Most
 * accessors pass values through untouched. The two price getters turn a null or empty value into
 * an empty string, so callers can show prices without null checks.
 */
package com.telvito.qyyz.entity;

import android.text.TextUtils;

public class BeanExchangeListEntity {

    /**
     * giftName : 麦达脆脆
     * giftFb : 1444840
     * isSellOut : Y
     * isFbCount : 4000
     * giftExchangeCount : 361
     * id : 17
     */

    private String giftName;
    private String giftImg;
    private String giftFrameImg;
    private int giftFb;
    /**
     * Stored as a string flag (the sample above shows "Y"), and no accessor turns it into a
     * boolean.
     */
    private String isSellOut;
    private String isFbCount;
    private int giftExchangeCount;
    private int id;
    private String discountPrice;

    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    /**
     * Declared after its accessors; like the other plain fields it stays null until it is set.
     */
    private String giftType;
    private String boxPrice;

    /**
     * TextUtils.isEmpty is true for both null and "", so a missing price comes back as "" rather
     * than null.
     */
    public String getBoxPrice() {
        return TextUtils.isEmpty(boxPrice) ? "" :boxPrice;
    }

    public void setBoxPrice(String boxPrice) {
        this.boxPrice = boxPrice;
    }

    /**
     * Follows the same null-to-empty rule as getBoxPrice.
     */
    public String getDiscountPrice() {
        return TextUtils.isEmpty(discountPrice) ? "" :discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }
    public int getGiftExchangeCount() {
        return giftExchangeCount;
    }

    public void setGiftExchangeCount(int giftExchangeCount) {
        this.giftExchangeCount = giftExchangeCount;
    }

    public int getGiftFb() {
        return giftFb;
    }

    public void setGiftFb(int giftFb) {
        this.giftFb = giftFb;
    }

    public String getGiftFrameImg() {
        return giftFrameImg;
    }

    public void setGiftFrameImg(String giftFrameImg) {
        this.giftFrameImg = giftFrameImg;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIsFbCount() {
        return isFbCount;
    }

    public void setIsFbCount(String isFbCount) {
        this.isFbCount = isFbCount;
    }

    public String getIsSellOut() {
        return isSellOut;
    }

    public void setIsSellOut(String isSellOut) {
        this.isSellOut = isSellOut;
    }
}
