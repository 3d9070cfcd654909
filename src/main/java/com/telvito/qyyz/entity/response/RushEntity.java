/*
 * Holds one seckill box or one group room in a single flat bean that serves both kinds, so a field
 * never set reads 0, null or false. It implements Serializable, and every field except animated is
 * written by Java serialization. Prices and most ids are strings, while activityId, segmentId and
 * boxId are ints, so comparing ids across fields needs a conversion.
 */
package com.telvito.qyyz.entity.response;

import java.io.Serializable;

/**
 * A seckill box or a group booking room. Server fields: the activity (activityId, segmentId,
 * activityAwardId), the box (boxId, boxName, boxIcon, boxPrice, seckillPrice), stock (count,
 * currentCount, userLimitCount) and salesStatus; for a group room groupActivityId, roomId, isLeader
 * and type. animated is screen state.
 */
public class RushEntity implements Serializable {

    private int activityId;
    private int segmentId;
    /**
     * activityAwardId is text while activityId and segmentId are ints, so comparing them with one
     * another needs a conversion.
     */
    private String activityAwardId;
    private int boxId;
    private String boxName;
    private String boxIcon;
    /**
     * Both prices are kept as text. Arithmetic or comparison between boxPrice and seckillPrice
     * needs parsing first, and an unset price is null.
     */
    private String boxPrice;
    private String seckillPrice;
    /**
     * Nothing here links count, currentCount and userLimitCount, so any bound between them is kept
     * only by whoever sets them.
     */
    private int count;
    private int currentCount;
    private int userLimitCount;
    private String salesStatus;
    private String groupActivityId;
    private String roomId;
    /**
     * isLeader is a string, not a boolean, so it is read by comparing text, and its getter returns
     * null when unset.
     */
    private String isLeader;
    private String type;
    /**
     * transient keeps animated out of Java serialization, so a deserialized copy starts with it
     * false whatever it was before writing.
     */
    private transient boolean animated;

    /**
     * Leaves every field at 0, null or false until a setter fills it.
     */
    public RushEntity() {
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

    public String getActivityAwardId() {
        return activityAwardId;
    }

    public void setActivityAwardId(String activityAwardId) {
        this.activityAwardId = activityAwardId;
    }

    public int getBoxId() {
        return boxId;
    }

    public void setBoxId(int boxId) {
        this.boxId = boxId;
    }

    public String getBoxName() {
        return boxName;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public String getBoxIcon() {
        return boxIcon;
    }

    public void setBoxIcon(String boxIcon) {
        this.boxIcon = boxIcon;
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

    public int getUserLimitCount() {
        return userLimitCount;
    }

    public void setUserLimitCount(int userLimitCount) {
        this.userLimitCount = userLimitCount;
    }

    public String getSalesStatus() {
        return salesStatus;
    }

    public void setSalesStatus(String salesStatus) {
        this.salesStatus = salesStatus;
    }

    public String getGroupActivityId() {
        return groupActivityId;
    }

    public void setGroupActivityId(String groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getIsLeader() {
        return isLeader;
    }

    public void setIsLeader(String isLeader) {
        this.isLeader = isLeader;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns only the screen flag, which is not part of the serialized server fields.
     */
    public boolean isAnimated() {
        return animated;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }
}
