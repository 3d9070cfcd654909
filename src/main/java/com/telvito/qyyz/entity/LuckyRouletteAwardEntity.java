package com.telvito.qyyz.entity;

/**
 * Award of one lucky roulette spin; id matches a slice of the wheel. awardCount 0 means nothing won
 * (awardName then holds the message).
 */
public class LuckyRouletteAwardEntity {

    /**
     * An int like MhBigWheelAwardVoListBean.id, so the matching slice is found by comparing ids
     * with ==.
     */
    private int id;
    private String awardName;
    private String awardIcon;
    /**
     * An absent count also reads as 0, which is the same value that means nothing was won.
     */
    private int awardCount;
    private String awardGetText;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public String getAwardIcon() {
        return awardIcon;
    }

    public void setAwardIcon(String awardIcon) {
        this.awardIcon = awardIcon;
    }

    public int getAwardCount() {
        return awardCount;
    }

    public void setAwardCount(int awardCount) {
        this.awardCount = awardCount;
    }

    public String getAwardGetText() {
        return awardGetText;
    }

    public void setAwardGetText(String awardGetText) {
        this.awardGetText = awardGetText;
    }
}
