/*
 * Carries one drawn award's name and icon as two strings with plain accessors; nothing is computed
 * or checked, so either may be null.
 */
package com.telvito.qyyz.entity;

/**
 * Award drawn in a group booking room.
 */
public class DrawGroupBookingAwardEntity {

    private String awardName;
    private String awardIcon;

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
}
