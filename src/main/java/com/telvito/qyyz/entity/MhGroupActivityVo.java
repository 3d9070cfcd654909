/*
 * Describes one group-buy activity or group entry as a list row, with fields for a box, its prices
 * and award, timing, the leader, room and group numbers. It implements the adapter library's
 * MultiItemEntity, and its view type is whatever is stored in index, which defaults to 0. Prices,
 * counts and sort order are held as strings, so callers must parse them before doing arithmetic or
 * ordering. Only getGroupBoxId alters what it returns; every other accessor passes its field
 * through unchanged.
 */
package com.telvito.qyyz.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * MultiItemEntity lets a multi-type adapter ask each row for its view type through getItemType,
 * which here reads index.
 */
public class MhGroupActivityVo implements MultiItemEntity {
    private String beginTime;
    private String createDate;
    private String endTime;
    private String icon;
    private String groupAward;
    private String groupBoxId;
    private String groupBoxName;
    /**
     * Original price and current price are both kept as text, as they were set, with no formatting
     * or validation here.
     */
    private String groupBoxOriginalPrice;
    private String groupBoxPrice;
    private String id;
    private String purchaseCount;
    private String sortNum;
    private String title;
    private String topAwardImg;
    private String topAwardText;
    private String type;
    // 作为列表活动和多类型列表的使用
    private int index = 0;
    /**
     * Typed as Object, so any value can be stored here; callers must check the runtime type before
     * casting.
     */
    private Object createUser;
    private String revision;
    private String status;
    private String updateDate;
    private Object updateUser;

    /**
     * The fields from here on are a second group, for a box, leader, room and order, that sits
     * beside the activity fields above.
     */
    private String finishTime;
    private String boxIcon;
    private String roomNo; // 房间id

    private String leaderUserId;
    private String boxPrice;
    private String boxName;
    private String leaderLoginName;
    private String userCount;
    private String groupNo;
    private String groupActivityId; //拼团参与ID
    private String orderPrice;
    private String platform;
    private String groupType; // 拼团类型

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getGroupBoxOriginalPrice() {
        return groupBoxOriginalPrice;
    }

    public void setGroupBoxOriginalPrice(String groupBoxOriginalPrice) {
        this.groupBoxOriginalPrice = groupBoxOriginalPrice;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getGroupAward() {
        return groupAward;
    }

    public void setGroupAward(String groupAward) {
        this.groupAward = groupAward;
    }

    public String getGroupBoxId() {
        // Falls back to "0" when the id is null or empty, so callers always get a non-empty
        // string; for example, an unset id reads as "0".
        return TextUtils.isEmpty(groupBoxId) ? "0" : groupBoxId;
    }

    public void setGroupBoxId(String groupBoxId) {
        this.groupBoxId = groupBoxId;
    }

    public String getGroupBoxName() {
        return groupBoxName;
    }

    public void setGroupBoxName(String groupBoxName) {
        this.groupBoxName = groupBoxName;
    }

    public String getGroupBoxPrice() {
        return groupBoxPrice;
    }

    public void setGroupBoxPrice(String groupBoxPrice) {
        this.groupBoxPrice = groupBoxPrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(String purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public String getSortNum() {
        return sortNum;
    }

    public void setSortNum(String sortNum) {
        this.sortNum = sortNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopAwardImg() {
        return topAwardImg;
    }

    public void setTopAwardImg(String topAwardImg) {
        this.topAwardImg = topAwardImg;
    }

    public String getTopAwardText() {
        return topAwardText;
    }

    public void setTopAwardText(String topAwardText) {
        this.topAwardText = topAwardText;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        // Returns the same value as getIndex, so one field serves both as the list position marker
        // and as the view type.
        return index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Changing index changes the value getItemType returns on its next call, and with it the row
     * layout an adapter would pick.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public Object getCreateUser() {
        return createUser;
    }

    public void setCreateUser(Object createUser) {
        this.createUser = createUser;
    }

    public String getRevision() {
        return revision;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public Object getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(Object updateUser) {
        this.updateUser = updateUser;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public String getBoxName() {
        return boxName;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public String getLeaderLoginName() {
        return leaderLoginName;
    }

    public void setLeaderLoginName(String leaderLoginName) {
        this.leaderLoginName = leaderLoginName;
    }

    public String getLeaderUserId() {
        return leaderUserId;
    }

    public void setLeaderUserId(String leaderUserId) {
        this.leaderUserId = leaderUserId;
    }

    public String getUserCount() {
        return userCount;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getBoxPrice() {
        return boxPrice;
    }

    public void setBoxPrice(String boxPrice) {
        this.boxPrice = boxPrice;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getBoxIcon() {
        return boxIcon;
    }

    public void setBoxIcon(String boxIcon) {
        this.boxIcon = boxIcon;
    }


    public String getGroupActivityId() {
        return groupActivityId;
    }

    public void setGroupActivityId(String groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }
}
