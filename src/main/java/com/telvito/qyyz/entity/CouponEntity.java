package com.telvito.qyyz.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A usable coupon of the user. The selector list also holds a HEAD row (count text in couponName)
 * and a TAIL row ("more"), told apart by index; server rows keep the default BODY.
 */
public class CouponEntity implements Serializable, MultiItemEntity {

    public static final int HEAD = 0;
    public static final int BODY = 1;
    public static final int TAIL = 2;
    /**
     * Rows the server sends carry no index, so they keep BODY. HEAD and TAIL are set only by the
     * selector list.
     */
    private int index = BODY;
    private String id;
    private String couponName;
    private String couponRule;
    private String boxName;
    private String discountType; // "1" cash amount
    private String discountVal;
    private String endDate;
    /**
     * The box the coupon is for (its id); empty when it is good for any box.
     */
    private String boxId;

    /**
     * Gson uses this constructor, so index keeps its BODY default. Without the constructor, Gson
     * creates the object without running field initializers, leaving index 0 (HEAD).
     */
    public CouponEntity() {
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponRule() {
        return couponRule;
    }

    public void setCouponRule(String couponRule) {
        this.couponRule = couponRule;
    }

    public String getBoxName() {
        return boxName;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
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

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    @Override
    public int getItemType() {
        // The adapter's view type is the index, so HEAD, BODY and TAIL pick the row layout.
        return index;
    }

    /**
     * Text size in sp for the amount: 20 up to 4 characters, 18 for 5 and 16 for longer amounts,
     * measured on the amount without trailing zeros ("10.50" counts as "10.5").
     */
    public float getTextSize() {
        return amountTextSize(discountVal);
    }

    /**
     * For example, "10.50" becomes "10.5" (4 characters, 20 sp); "1000.00" becomes "1000" (20 sp);
     * "-12.50" becomes "-12.5" (5 characters, 18 sp); "12345.6" (7 characters) gets 16 sp. For
     * null, "" fails to parse and counts as length 0, giving 20 sp.
     */
    static float amountTextSize(String value) {
        String text = value == null ? "" : value;
        try {
            text = new BigDecimal(text).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            // Not a number: the raw text length decides.
        }
        int length = text.length();
        return length > 5 ? 16f : length > 4 ? 18f : 20f;
    }
}
