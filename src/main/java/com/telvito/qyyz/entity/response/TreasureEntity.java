/*
 * Holds a user's count totals (boxes, cards, coupons, fb, fragments, goods) along with a level
 * name, logo and id, all stored and returned as set with no computation.
 */
package com.telvito.qyyz.entity.response;

public class TreasureEntity {

    /**
     * The counts are ints, so an unset count reads as 0, and nothing here limits them to
     * non-negative values.
     */
    private int boxCount;
    private int cardCount;
    private int couponCount;
    private int fbCount;
    private int fragmentCount;
    private int goodsCount;
    private String levelName;
    private String levelLogo;
    /**
     * Kept as a String here, whereas WelfareCenterEntity holds the current level id as an int, so
     * comparing the two needs a conversion.
     */
    private String levelId;

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getLevelLogo() {
        return levelLogo;
    }

    public void setLevelLogo(String levelLogo) {
        this.levelLogo = levelLogo;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public int getCardCount() {
        return cardCount;
    }

    public void setCardCount(int cardCount) {
        this.cardCount = cardCount;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public int getFbCount() {
        return fbCount;
    }

    public void setFbCount(int fbCount) {
        this.fbCount = fbCount;
    }

    public int getBoxCount() {
        return boxCount;
    }

    public void setBoxCount(int boxCount) {
        this.boxCount = boxCount;
    }

    public int getFragmentCount() {
        return fragmentCount;
    }

    public void setFragmentCount(int fragmentCount) {
        this.fragmentCount = fragmentCount;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }
}
