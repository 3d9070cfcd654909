/*
 * Describes won goods in two roles: a full record read from an open result, or a request body in
 * which only id is set and every other field stays null. Every field is a String, so ids, prices
 * and codes are compared as text.
 */
package com.telvito.qyyz.entity;

/**
 * Goods won by opening a box. type "4" marks a repeat card entry (cardId, cardType "1" cong card,
 * other wan card). As request body of the open calls only id (the stock record or order to open) is
 * set. prizeRank is filled by the app from rankName.
 */
public class OrderBoxEntity {

    private String id;
    private String orderId;
    private String goodsId;
    private String goodsName;
    private String icon;
    /**
     * The price is text; turn it into a number before any sums.
     */
    private String priceCash;
    private String rankName;
    private String rankIcon;
    /**
     * Stays null until a caller sets it. Nothing in this class derives it from rankName.
     */
    private String prizeRank;
    /**
     * cardId and cardType apply only when type is "4".
     */
    private String type;
    private String cardId;
    /**
     * Any value other than "1", null included, falls on the wan card side.
     */
    private String cardType;

    /**
     * Leaves every field null, for filling through setters.
     */
    public OrderBoxEntity() {
    }

    /**
     * Builds the request body for an open call. Passing null gives a body with no id.
     */
    public OrderBoxEntity(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPriceCash() {
        return priceCash;
    }

    public void setPriceCash(String priceCash) {
        this.priceCash = priceCash;
    }

    public String getRankName() {
        return rankName;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public String getRankIcon() {
        return rankIcon;
    }

    public void setRankIcon(String rankIcon) {
        this.rankIcon = rankIcon;
    }

    public String getPrizeRank() {
        return prizeRank;
    }

    public void setPrizeRank(String prizeRank) {
        this.prizeRank = prizeRank;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
