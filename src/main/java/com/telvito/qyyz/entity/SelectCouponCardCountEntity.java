package com.telvito.qyyz.entity;

/**
 * How many cards (cardCoupon) and coupons (couponCount) the user holds.
 */
public class SelectCouponCardCountEntity {

    /**
     * Both counts are primitives, so a count absent from the answer reads as 0 rather than null.
     */
    private int cardCoupon;
    private int couponCount;

    public int getCardCoupon() {
        return cardCoupon;
    }

    public void setCardCoupon(int cardCoupon) {
        this.cardCoupon = cardCoupon;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }
}
