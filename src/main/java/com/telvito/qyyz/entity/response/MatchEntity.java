/*
 * Carries one notice's title, description, banner, date range and show flag as plain strings.
 * Values go in through the setters and come back out of the getters unchanged, with no checks or
 * conversions.
 */
package com.telvito.qyyz.entity.response;

/**
 * A past notice of the notice list.
 */
public class MatchEntity {

    private String title;
    private String articDescribe;
    private String banner;
    /**
     * Both dates are kept as raw text, so ordering or comparing them needs parsing first, and a
     * missing date reads as null.
     */
    private String startDate;
    private String endDate;
    /**
     * showNotice is text, not a boolean, so callers compare its value as a string.
     */
    private String showNotice;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArticDescribe() {
        return articDescribe;
    }

    public void setArticDescribe(String articDescribe) {
        this.articDescribe = articDescribe;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getShowNotice() {
        return showNotice;
    }

    public void setShowNotice(String showNotice) {
        this.showNotice = showNotice;
    }
}
