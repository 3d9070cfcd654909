/*
 * Holds one spin's award icon, award count and time as plain fields with accessors. createDate
 * stays as the server's text and is never parsed here. awardCount is a primitive int, so a missing
 * count reads 0.
 */
package com.telvito.qyyz.entity;

/**
 * One past spin of the lucky roulette.
 */
public class LuckyRouletteRecordEntity {

    private String awardIcon;
    private int awardCount;
    private String createDate;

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

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
