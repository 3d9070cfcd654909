/*
 * Pairs an order id with an isBoxGoods flag, both strings. The constructor sets them, and the
 * setters can change them later.
 */
package com.telvito.qyyz.entity;

public class CancelOrderEntity {
    private String orderId;
    private String isBoxGoods;

    /**
     * There is no no-arg constructor, so both values have to be supplied when an instance is
     * created.
     */
    public CancelOrderEntity(String orderId, String isBoxGoods) {
        this.orderId = orderId;
        this.isBoxGoods = isBoxGoods;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getIsBoxGoods() {
        return isBoxGoods;
    }

    public void setIsBoxGoods(String isBoxGoods) {
        this.isBoxGoods = isBoxGoods;
    }
}
