/*
 * Holds a box id and a coupon id as ints, each reading 0 until set.
 */
package com.telvito.bean;

public class GetLine2And3CouponBean {

    private int boxId;
    private int couponId;

    public int getBoxId() {
        return boxId;
    }

    public void setBoxId(int boxId) {
        this.boxId = boxId;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }
}
