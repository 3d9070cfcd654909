/*
 * Carries one payment order. orderId, payLicense and orderType are fixed in the constructor, and
 * the other fields are set afterwards. The getters for orderPrice and count return "0.11" and "1"
 * when the stored string is null or empty by TextUtils.isEmpty.
 */
package com.telvito.qyyz.entity;

import android.text.TextUtils;

public class BusinessEntity {
    private ZSPayEntity zsPayEntity;
    /**
     * These three final fields are set only in the constructor and have no setters, so they cannot
     * change after creation.
     */
    private final int orderId;
    private final String payLicense;
    private final int orderType;
    private String orderPrice;
    private String boxId;
    private boolean multipleOpen;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    private String price;

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    private boolean isGroup;

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    private boolean isNew;

    public String getIsCashBackOrder() {
        return isCashBackOrder;
    }

    public void setIsCashBackOrder(String isCashBackOrder) {
        this.isCashBackOrder = isCashBackOrder;
    }

    private String isCashBackOrder;

    /**
     * The only constructor; every instance must be given an order id, a license string and an
     * order type.
     */
    public BusinessEntity(int orderId, String payLicense, int orderType) {
        this.orderId = orderId;
        this.payLicense = payLicense;
        this.orderType = orderType;
    }

    public ZSPayEntity getZsPayEntity() {
        return zsPayEntity;
    }

    public void setZsPayEntity(ZSPayEntity zsPayEntity) {
        this.zsPayEntity = zsPayEntity;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getPayLicense() {
        return payLicense;
    }

    public int getOrderType() {
        return orderType;
    }

    /**
     * Returns the fixed string "0.11" whenever orderPrice is unset or empty, so callers never get
     * null.
     */
    public String getOrderPrice() {
        if(TextUtils.isEmpty(orderPrice)){
            return "0.11";
        }
        return orderPrice;
    }

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public boolean isMultipleOpen() {
        return multipleOpen;
    }

    public void setMultipleOpen(boolean multipleOpen) {
        this.multipleOpen = multipleOpen;
    }

    /**
     * Returns "1" when count is unset or empty; the count is kept as a string, not as a number.
     */
    public String getCount() {
        if(TextUtils.isEmpty(count)){
            return "1";
        }
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    private String count;
}
