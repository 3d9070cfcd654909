/*
 * Serializable bundle of the values for opening a box: box id, order id, count, the isNew, isMore
 * and isGroup flags, and an optional price. Every field is public and also has accessors, so code
 * can change a value either way. The two constructors differ only in whether price is set.
 */
package com.telvito.qyyz.entity;

import java.io.Serializable;

public class CxmOpenBoxData implements Serializable {
    /**
     * Leaves price null; use the seven-argument form when a price is needed.
     */
    public CxmOpenBoxData(String boxId, int orderId, int count, boolean isNew, boolean isMore, boolean isGroup) {
        this.boxId = boxId;
        this.orderId = orderId;
        this.count = count;
        this.isNew = isNew;
        this.isMore = isMore;
        this.isGroup = isGroup;
    }

    /**
     * Same as the six-argument constructor, with price stored as the extra last argument.
     */
    public CxmOpenBoxData(String boxId, int orderId, int count, boolean isNew, boolean isMore, boolean isGroup,String price) {
        this.boxId = boxId;
        this.orderId = orderId;
        this.count = count;
        this.isNew = isNew;
        this.isMore = isMore;
        this.isGroup = isGroup;
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String price;

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public boolean isMore;

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public boolean isGroup;

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public String boxId;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int orderId;
    /**
     * Count is an int here, while BusinessEntity keeps its count as a string with a default of
     * "1".
     */
    public int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public boolean isNew;
}
