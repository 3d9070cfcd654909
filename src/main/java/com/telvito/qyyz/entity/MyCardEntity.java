/*
 * Describes one card the user holds, as a plain bean whose getters return the stored values
 * unchanged.
 */
package com.telvito.qyyz.entity;

/**
 * A card of the user. cardType 2 is a general card, other types belong to the box boxId; status 1
 * is usable. endDate is "yyyy-MM-dd HH:mm:ss".
 */
public class MyCardEntity {

    /**
     * A missing type reads as 0, which is not 2 and so falls on the box-card side of the rule.
     */
    private int cardType;
    private String cardName;
    private String cardRule;
    /**
     * boxId is text here but an int in MhBeanExchangeEntity, so compare it as a String.
     */
    private String boxId;
    private String boxIcon;
    /**
     * A missing status reads as 0, so an unset card does not count as usable.
     */
    private int status;
    /**
     * Kept as text. Parse it before comparing times; string order matches time order only while
     * every value keeps that exact fixed-width form.
     */
    private String endDate;

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardRule() {
        return cardRule;
    }

    public void setCardRule(String cardRule) {
        this.cardRule = cardRule;
    }

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public String getBoxIcon() {
        return boxIcon;
    }

    public void setBoxIcon(String boxIcon) {
        this.boxIcon = boxIcon;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
