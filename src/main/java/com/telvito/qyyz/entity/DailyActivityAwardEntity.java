/*
 * Holds one day's limited spending activity as plain fields: the amount spent so far, the two
 * spend thresholds with their images, the rule image, the end time and a finish flag, plus the
 * award entries and the hidden box. ListBean serves both the entries in list and hideBox, and it
 * has three transient fields that the app fills locally. No method computes anything, and each
 * accessor reads or writes one field.
 */
package com.telvito.qyyz.entity;

import java.util.List;

/**
 * Daily limited activity: spend today to unlock three awards (list) and the hidden box (hideBox).
 * Amounts are numbers; endDate is "yyyy-MM-dd HH:mm:ss"; finish "1" when done.
 */
public class DailyActivityAwardEntity {

    /**
     * A primitive double, so it reads 0.0 until set. Comparing it with levelOneConsume and
     * totalConsume is left to the callers.
     */
    private double hadConsume;
    private double levelOneConsume;
    private double totalConsume;
    private String levelOneConsumeImg;
    private String totalConsumeImg;
    private String ruleImgUrl;
    /**
     * Kept as text and never parsed here, so a caller that needs a point in time must parse the
     * stated pattern itself.
     */
    private String endDate;
    /**
     * A String rather than a boolean, so callers must compare text such as "1". It stays null
     * until set.
     */
    private String finish;
    /**
     * Null until set. getList hands back this same list, so changes made through it change this
     * entity.
     */
    private List<ListBean> list;
    /**
     * Uses the same ListBean type as the entries in list, so it carries the same status, type and
     * count fields.
     */
    private ListBean hideBox;

    public double getHadConsume() {
        return hadConsume;
    }

    public void setHadConsume(double hadConsume) {
        this.hadConsume = hadConsume;
    }

    public double getLevelOneConsume() {
        return levelOneConsume;
    }

    public void setLevelOneConsume(double levelOneConsume) {
        this.levelOneConsume = levelOneConsume;
    }

    public double getTotalConsume() {
        return totalConsume;
    }

    public void setTotalConsume(double totalConsume) {
        this.totalConsume = totalConsume;
    }

    public String getLevelOneConsumeImg() {
        return levelOneConsumeImg;
    }

    public void setLevelOneConsumeImg(String levelOneConsumeImg) {
        this.levelOneConsumeImg = levelOneConsumeImg;
    }

    public String getTotalConsumeImg() {
        return totalConsumeImg;
    }

    public void setTotalConsumeImg(String totalConsumeImg) {
        this.totalConsumeImg = totalConsumeImg;
    }

    public String getRuleImgUrl() {
        return ruleImgUrl;
    }

    public void setRuleImgUrl(String ruleImgUrl) {
        this.ruleImgUrl = ruleImgUrl;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getFinish() {
        return finish;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public ListBean getHideBox() {
        return hideBox;
    }

    public void setHideBox(ListBean hideBox) {
        this.hideBox = hideBox;
    }

    /**
     * One award. status "0" not reached, "1" claimable, "2" claimed; type "coupon", "fb", "card" or
     * "hideBox". awardType (0 award, 1 hidden box), price and showHeadLabel are filled by the app
     * and not exchanged.
     */
    public static class ListBean {

        private int id;
        private String type;
        /**
         * Status is text, so "0", "1" and "2" are compared as strings. A missing status stays null
         * rather than "0".
         */
        private String status;
        private String title;
        private String img;
        private int count;
        private String remark;
        private String floatTitle;
        /**
         * The transient modifier keeps these three fields out of Java serialization and out of
         * JSON mappers that skip transient fields. They therefore start at 0, null and false on
         * each received object and must be set again after each load.
         */
        private transient int awardType;
        private transient String price;
        private transient boolean showHeadLabel;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getFloatTitle() {
            return floatTitle;
        }

        public void setFloatTitle(String floatTitle) {
            this.floatTitle = floatTitle;
        }

        public int getAwardType() {
            return awardType;
        }

        public void setAwardType(int awardType) {
            this.awardType = awardType;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public boolean isShowHeadLabel() {
            return showHeadLabel;
        }

        public void setShowHeadLabel(boolean showHeadLabel) {
            this.showHeadLabel = showHeadLabel;
        }
    }
}
