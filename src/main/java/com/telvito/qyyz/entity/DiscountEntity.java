package com.telvito.qyyz.entity;

/**
 * A box coupon. canGet tells whether it can still be claimed (endDate is the claim deadline); once
 * claimed, userCouponId and userEndDate describe the user's copy and targetId is the box it applies
 * to.
 */
public class DiscountEntity {

    private int id;
    private String name;
    private String discountType; // "1" cash amount
    /**
     * discountVal is text and may be null. getTextSize passes it to CouponEntity.amountTextSize
     * exactly as it is held.
     */
    private String discountVal;
    /**
     * boxPrice is a double while discountVal is a string, so discountVal must be parsed before any
     * arithmetic between them.
     */
    private double boxPrice;
    private String beginDate;
    private String endDate;
    /**
     * canGet is a primitive, so an absent value reads as false, meaning not claimable.
     */
    private boolean canGet;
    private int targetId;
    /**
     * targetId and userCouponId read 0 (the int default) until a value is set. A claimed copy is
     * told apart only by a non-zero id.
     */
    private int userCouponId;
    private String userEndDate;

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

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public String getDiscountVal() {
        return discountVal;
    }

    public void setDiscountVal(String discountVal) {
        this.discountVal = discountVal;
    }

    public double getBoxPrice() {
        return boxPrice;
    }

    public void setBoxPrice(double boxPrice) {
        this.boxPrice = boxPrice;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public boolean isCanGet() {
        return canGet;
    }

    public void setCanGet(boolean canGet) {
        this.canGet = canGet;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public int getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(int userCouponId) {
        this.userCouponId = userCouponId;
    }

    public String getUserEndDate() {
        return userEndDate;
    }

    public void setUserEndDate(String userEndDate) {
        this.userEndDate = userEndDate;
    }

    /**
     * Text size in sp for the amount, by its length without trailing zeros (see CouponEntity).
     */
    public float getTextSize() {
        // Delegating means coupon and discount amounts share one sizing rule, so a change to
        // amountTextSize affects both.
        return CouponEntity.amountTextSize(discountVal);
    }
}
