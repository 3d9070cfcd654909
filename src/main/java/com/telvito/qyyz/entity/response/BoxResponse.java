/*
 * Carries five fields of a created box order with a getter and setter each and no logic. Only id
 * is numeric, so count, orderPrice and isMultiOpen keep whatever text they are given, and any
 * arithmetic or comparison on them needs parsing first.
 */
package com.telvito.qyyz.entity.response;

/**
 * Box order created for a payment.
 */
public class BoxResponse {

    private int id;
    private String boxId;
    private String count;
    private String orderPrice;
    private String isMultiOpen;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getIsMultiOpen() {
        return isMultiOpen;
    }

    public void setIsMultiOpen(String isMultiOpen) {
        this.isMultiOpen = isMultiOpen;
    }
}
