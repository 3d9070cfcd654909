/*
 * Holds the fields of a box purchase request: the box, activity, segment or award it targets, how
 * many to open, which coupon applies, a price, and group-buy and pk details. It declares two sets
 * of int codes, TYPE_ and CASH_, beside its int type and payMethod fields. The only derived value
 * is count, which reads as "1" when unset. Being Serializable, it can go through Java
 * serialization.
 */
package com.telvito.qyyz.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 提交盒子请求数据
 */
public class NotePostEntity implements Serializable {


    /**
     * Values are distinct but not declared in numeric order, so a new code needs a value none of
     * these uses.
     */
    public static final int TYPE_BOX = 1;
    public static final int TYPE_PK_BOX = 3;
    public static final int TYPE_JT_BOX = 4;
    public static final int TYPE_SECKILL_BOX = 2;
    public static final int TYPE_LINK_BOX = 10;

    public static final int CASH_ALI_PAY = 1; // 支付宝
    public static final int CASH_WECHAT_PAY = 2; // 微信
    public static final int CASH_CMB_PAY = 4; // 一网通
    public static final int CASH_CMB_ALI_PAY = 5; // 招商一网通支付宝

    public static final int CASH_HSTY_ALI_PAY = 7;

    /**
     * Public, so it can be written directly or through setPrice; both paths change the same field.
     */
    public String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    private int type;
    private String segmentId;
    private String multipleOpen;
    private String boxId;
    private String activityId;

    // 拼团
    private String groupActivityId;
    private String isLeader; // 是否是开团
    private String roomId;


    // pk
    private String pkType;

    private int payMethod; // 支付方式

    private String activityAwardId;

    private String count;

    private String couponId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public String getSegmentId() {
        return segmentId;
    }

    public void setSegmentId(String segmentId) {
        this.segmentId = segmentId;
    }

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getGroupActivityId() {
        return groupActivityId;
    }

    public void setGroupActivityId(String groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    public String getIsLeader() {
        return isLeader;
    }

    public void setIsLeader(String isLeader) {
        this.isLeader = isLeader;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getPkType() {
        return pkType;
    }

    public void setPkType(String pkType) {
        this.pkType = pkType;
    }

    public String getActivityAwardId() {
        return activityAwardId;
    }

    public void setActivityAwardId(String activityAwardId) {
        this.activityAwardId = activityAwardId;
    }

    public String getCount() {
        // Treats null or empty as one: with no count set the request reads "1", while a set value
        // such as "5" is returned as is.
        return TextUtils.isEmpty(count) ? "1" : count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getMultipleOpen() {
        return multipleOpen;
    }

    public void setMultipleOpen(String multipleOpen) {
        this.multipleOpen = multipleOpen;
    }
}
