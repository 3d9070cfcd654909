/*
 * Holds the settings for a floating window: an end time as a long; an image, coupon id, jump page
 * and enable flag as strings; and a jump box id as an int. Every getter returns its field
 * unchanged, so unset strings come back as null and unset numbers as 0. Nothing turns the enable
 * flag into a boolean; callers compare the string themselves.
 */
package com.telvito.qyyz.entity;

public class FloatWinDataEntity {
    public long getNextEndTimes() {
        return nextEndTimes;
    }

    public void setNextEndTimes(long nextEndTimes) {
        this.nextEndTimes = nextEndTimes;
    }

    /**
     * Kept as a long; it is 0 until setNextEndTimes is called.
     */
    private long nextEndTimes;
    private String indexFloatingImage;
    private String indexFloatingGetCouponId;
    private String indexFloatingJumpPage;
    /**
     * Kept as a string with no boolean helper, unlike the flag checks in BoxEntity. Callers have
     * to compare its text and handle null themselves.
     */
    private String isCanFloatingWindow;
    /**
     * An int with no null state; 0 means it was never set, or was set to 0.
     */
    private int indexFloatingJumpBoxId;

    public String getIndexFloatingImage() {
        return indexFloatingImage;
    }

    public void setIndexFloatingImage(String indexFloatingImage) {
        this.indexFloatingImage = indexFloatingImage;
    }

    public String getIndexFloatingGetCouponId() {
        return indexFloatingGetCouponId;
    }

    public void setIndexFloatingGetCouponId(String indexFloatingGetCouponId) {
        this.indexFloatingGetCouponId = indexFloatingGetCouponId;
    }

    public String getIndexFloatingJumpPage() {
        return indexFloatingJumpPage;
    }

    public void setIndexFloatingJumpPage(String indexFloatingJumpPage) {
        this.indexFloatingJumpPage = indexFloatingJumpPage;
    }

    public String getIsCanFloatingWindow() {
        return isCanFloatingWindow;
    }

    public void setIsCanFloatingWindow(String isCanFloatingWindow) {
        this.isCanFloatingWindow = isCanFloatingWindow;
    }

    public int getIndexFloatingJumpBoxId() {
        return indexFloatingJumpBoxId;
    }

    public void setIndexFloatingJumpBoxId(int indexFloatingJumpBoxId) {
        this.indexFloatingJumpBoxId = indexFloatingJumpBoxId;
    }
}
