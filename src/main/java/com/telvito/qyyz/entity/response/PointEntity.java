/*
 * Holds one box sale item: ids for the box, activity and segment, a name and icon, two prices,
 * stock counts, a per-user limit and a sales status. Values are stored as given, and the class
 * does no arithmetic or checks.
 */
package com.telvito.qyyz.entity.response;

public class PointEntity {

    /**
     * activityId : 30
     * boxPrice : 89
     * boxName : 3A兑换券
     * seckillPrice : 0.01
     * count : 1
     * currentCount : 0
     * userLimitCount : 4
     */
    private int boxId;
    private String boxIcon;
    private int activityId;
    /**
     * segmentId is an int that reads 0 when unset.
     */
    private int segmentId;
    private String boxName;
    /**
     * boxPrice and seckillPrice are Strings, so parse them before doing maths; a decimal price
     * keeps its fraction as text.
     */
    private String boxPrice;
    private String seckillPrice;
    /**
     * userLimitCount is not compared with anything here; enforcing it is up to the caller.
     */
    private int userLimitCount;
    /**
     * count and currentCount are independent ints, and nothing keeps currentCount at or below
     * count.
     */
    private int count;
    private int currentCount;
    /**
     * The sales status is text with no mapping to constants.
     */
    private String salesStatus;

    public int getBoxId() {
        return boxId;
    }

    public void setBoxId(int boxId) {
        this.boxId = boxId;
    }

    public String getBoxIcon() {
        return boxIcon;
    }

    public void setBoxIcon(String boxIcon) {
        this.boxIcon = boxIcon;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getSegmentId() {
        return segmentId;
    }

    public void setSegmentId(int segmentId) {
        this.segmentId = segmentId;
    }

    public String getBoxName() {
        return boxName;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public String getBoxPrice() {
        return boxPrice;
    }

    public void setBoxPrice(String boxPrice) {
        this.boxPrice = boxPrice;
    }

    public String getSeckillPrice() {
        return seckillPrice;
    }

    public void setSeckillPrice(String seckillPrice) {
        this.seckillPrice = seckillPrice;
    }

    public int getUserLimitCount() {
        return userLimitCount;
    }

    public void setUserLimitCount(int userLimitCount) {
        this.userLimitCount = userLimitCount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public String getSalesStatus() {
        return salesStatus;
    }

    public void setSalesStatus(String salesStatus) {
        this.salesStatus = salesStatus;
    }
}
