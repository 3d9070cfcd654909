/*
 * Holds the order the pay call returns as a plain bean of id, type, status, time and the postage
 * flag, with no logic tying them together.
 */
package com.telvito.qyyz.entity.response;

/**
 * Order created by the pay call; needKdPrice asks for the postage to be paid.
 */
public class PayEntity {

    private int id;
    private String orderType;
    private String orderStatus;
    /**
     * orderTime is kept as the server's text, unparsed, so any date arithmetic needs parsing
     * first.
     */
    private String orderTime;
    /**
     * Starts false and stays false unless set, so a response that never sets it reads as no
     * postage due.
     */
    private boolean needKdPrice;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public boolean isNeedKdPrice() {
        return needKdPrice;
    }

    public void setNeedKdPrice(boolean needKdPrice) {
        this.needKdPrice = needKdPrice;
    }
}
