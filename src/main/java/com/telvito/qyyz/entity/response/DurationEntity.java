/*
 * Serializable record of one sale time slot within an activity: its id, title, owning activity id,
 * begin and end times in two forms, and on-sale and sales-status flags. All values are stored as
 * given, with times and flags kept as Strings, and the class neither parses nor compares them.
 */
package com.telvito.qyyz.entity.response;

import java.io.Serializable;

/**
 * @Description : 时间段实体
 */
public class DurationEntity implements Serializable {
    /**
     * id
     */
    private int id;

    /**
     * 场次名称
     */
    private String title;

    /**
     * 活动表ID
     */
    private int activityId;

    /**
     * 时间段开始时间
     */
    private String segmentBeginTime;

    /**
     * 时间段结束时间
     */
    private String segmentEndTime;

    /**
     * 是否在售
     */
    private String isOnSale;

    /**
     * 时间段的开始时间值
     */
    private String segmentBeginTimeValue;

    /**
     * 时间段的结束时间值
     */
    private String segmentEndTimeValue;

    /**
     * 销售状态
     */
    private String salesStatus;

    /**
     * Ints default to 0 until set, so an unset id or activityId reads as 0.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    /**
     * The begin/end pair here and the ...Value pair below are separate fields; setting one does
     * not update the other.
     */
    public String getSegmentBeginTime() {
        return segmentBeginTime;
    }

    public void setSegmentBeginTime(String segmentBeginTime) {
        this.segmentBeginTime = segmentBeginTime;
    }

    public String getSegmentEndTime() {
        return segmentEndTime;
    }

    public void setSegmentEndTime(String segmentEndTime) {
        this.segmentEndTime = segmentEndTime;
    }

    /**
     * This is a String rather than a boolean, so callers compare its text; it is null until set.
     */
    public String getIsOnSale() {
        return isOnSale;
    }

    public void setIsOnSale(String isOnSale) {
        this.isOnSale = isOnSale;
    }

    public String getSegmentBeginTimeValue() {
        return segmentBeginTimeValue;
    }

    public void setSegmentBeginTimeValue(String segmentBeginTimeValue) {
        this.segmentBeginTimeValue = segmentBeginTimeValue;
    }

    public String getSegmentEndTimeValue() {
        return segmentEndTimeValue;
    }

    public void setSegmentEndTimeValue(String segmentEndTimeValue) {
        this.segmentEndTimeValue = segmentEndTimeValue;
    }

    /**
     * The sales status is also a String, and no mapping to constants is done here.
     */
    public String getSalesStatus() {
        return salesStatus;
    }

    public void setSalesStatus(String salesStatus) {
        this.salesStatus = salesStatus;
    }
}
