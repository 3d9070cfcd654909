/*
 * Holds the box detail data as mutable fields with a getter and setter each and no logic of its
 * own. Price, discount and the daily open price are all kept as text, so any comparison or sum has
 * to parse them first. The two sale-like flags differ in type: isOnSale is an int while
 * isDailyOpenBox is a String, so they are tested differently. levelList uses the same GiftEntity
 * level type as ConfigEntity, and its getter returns the list reference itself, so changes made
 * through it change this object.
 */
package com.telvito.qyyz.entity.response;

import java.util.List;

/**
 * A box as answered by the box detail calls: price and discounts, the levels with their goods
 * (levelList), sale state (isOnSale 1 on sale), the daily open offer and whether the user's card
 * lets it open now (canOpen, otherwise levelReturnMsg says why).
 */
public class CaseEntity {

    private int id;
    private String name;
    private String icon;
    private String price;
    private String discount;
    private String discountPrice;
    private String maxDiscount;
    private String hadCardMessage;
    private String productImg;
    private String typeBoxOfficial;
    /**
     * An int, so it reads 0 until set, which is not the on-sale value 1.
     */
    private int isOnSale;
    private boolean specialBox;
    /**
     * A separate text field; nothing in this class ties it to specialBox or clears it when the
     * flag is false.
     */
    private String specialBoxByMsg;
    /**
     * Unlike isOnSale this flag is a String, so it is compared as text, and it reads null until
     * set.
     */
    private String isDailyOpenBox;
    private String dailyOpenBoxPrice;
    private String dailyOpenBoxPayOfficial;
    /**
     * Reads false until set, so an object whose flag was never filled reports that the box cannot
     * open.
     */
    private boolean canOpen;
    private String levelReturnMsg;
    /**
     * Reads null until set; getLevelList hands out this same list, not a copy, so callers should
     * check for null and expect their changes to show here.
     */
    private List<GiftEntity> levelList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getMaxDiscount() {
        return maxDiscount;
    }

    public void setMaxDiscount(String maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    public String getHadCardMessage() {
        return hadCardMessage;
    }

    public void setHadCardMessage(String hadCardMessage) {
        this.hadCardMessage = hadCardMessage;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getTypeBoxOfficial() {
        return typeBoxOfficial;
    }

    public void setTypeBoxOfficial(String typeBoxOfficial) {
        this.typeBoxOfficial = typeBoxOfficial;
    }

    public int getIsOnSale() {
        return isOnSale;
    }

    public void setIsOnSale(int isOnSale) {
        this.isOnSale = isOnSale;
    }

    public boolean isSpecialBox() {
        return specialBox;
    }

    public void setSpecialBox(boolean specialBox) {
        this.specialBox = specialBox;
    }

    public String getSpecialBoxByMsg() {
        return specialBoxByMsg;
    }

    public void setSpecialBoxByMsg(String specialBoxByMsg) {
        this.specialBoxByMsg = specialBoxByMsg;
    }

    public String getIsDailyOpenBox() {
        return isDailyOpenBox;
    }

    public void setIsDailyOpenBox(String isDailyOpenBox) {
        this.isDailyOpenBox = isDailyOpenBox;
    }

    public String getDailyOpenBoxPrice() {
        return dailyOpenBoxPrice;
    }

    public void setDailyOpenBoxPrice(String dailyOpenBoxPrice) {
        this.dailyOpenBoxPrice = dailyOpenBoxPrice;
    }

    public String getDailyOpenBoxPayOfficial() {
        return dailyOpenBoxPayOfficial;
    }

    public void setDailyOpenBoxPayOfficial(String dailyOpenBoxPayOfficial) {
        this.dailyOpenBoxPayOfficial = dailyOpenBoxPayOfficial;
    }

    /**
     * A boolean getter with the get prefix, unlike isSpecialBox in the same class; callers must
     * use this exact name.
     */
    public boolean getCanOpen() {
        return canOpen;
    }

    public void setCanOpen(boolean canOpen) {
        this.canOpen = canOpen;
    }

    public String getLevelReturnMsg() {
        return levelReturnMsg;
    }

    public void setLevelReturnMsg(String levelReturnMsg) {
        this.levelReturnMsg = levelReturnMsg;
    }

    public List<GiftEntity> getLevelList() {
        return levelList;
    }

    public void setLevelList(List<GiftEntity> levelList) {
        this.levelList = levelList;
    }
}
