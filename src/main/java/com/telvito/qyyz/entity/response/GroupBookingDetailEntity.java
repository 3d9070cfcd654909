/*
 * Group-buy room details decoded by Gson: room identity, timing, share code, box and price data,
 * award and purchase flags, and two nested lists of members and box-opening records. Each
 * @SerializedName fixes the JSON key, so renaming a Java field keeps the mapping. Every getter
 * returns the stored value unchanged except getBoxId, which substitutes "0" for a null or empty
 * id. Keys such as groupRoomNo, finishTime, shareCode and isGetAward also appear in ListBean; each
 * object is filled from its own JSON, and nothing here keeps them in step.
 */
package com.telvito.qyyz.entity.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//拼团详情
public class GroupBookingDetailEntity {

    /**
     * Kept as text with no date parsing, so format checks belong to the caller.
     */
    @SerializedName("finishTime")
    private String finishTime;
    /**
     * shareCodeUrl, shareCode and shareCodeText are independent strings; none is built from
     * another.
     */
    @SerializedName("shareCodeUrl")
    private String shareCodeUrl;
    @SerializedName("shareCode")
    private String shareCode;
    @SerializedName("shareCodeText")
    private String shareCodeText;
    /**
     * groupActivityType and groupType are distinct keys, with no mapping to constants in this
     * class.
     */
    @SerializedName("groupActivityType")
    private String groupActivityType;
    /**
     * The rule text is shown as received and is null if the key is absent.
     */
    @SerializedName("groupRoomRule")
    private String groupRoomRule;
    @SerializedName("groupType")
    private String groupType;
    /**
     * boxName and boxIcon are display strings stored as received; boxIcon is not checked to be a
     * valid link.
     */
    @SerializedName("boxName")
    private String boxName;
    /**
     * This is a primitive int, so a missing key leaves 0 rather than null.
     */
    @SerializedName("groupUserCount")
    private int groupUserCount;
    /**
     * This id and groupActivityId are separate keys, and ListBean has its own id too.
     */
    @SerializedName("id")
    private int id;
    /**
     * The top-level award flag, separate from the per-member and per-record isGetAward values.
     */
    @SerializedName("isGetAward")
    private String isGetAward;
    @SerializedName("boxIcon")
    private String boxIcon;
    /**
     * boxPrice is an int while orderPrice is a double, so only orderPrice can hold a fractional
     * amount; convert before comparing the two.
     */
    @SerializedName("boxPrice")
    private int boxPrice;
    @SerializedName("orderPrice")
    private double orderPrice;
    @SerializedName("topAwardText")
    private String topAwardText;
    /**
     * canGetAward and canBuy are String flags with no parsing, and each is null when its key is
     * absent.
     */
    @SerializedName("canGetAward")
    private String canGetAward;
    @SerializedName("canBuy")
    private String canBuy;
    /**
     * groupActivityId is an int and reads 0 when the key is absent.
     */
    @SerializedName("groupActivityId")
    private int groupActivityId;
    /**
     * Member rows. The field is null, not empty, when the key is missing, so check it before
     * iterating.
     */
    @SerializedName("list")
    private List<ListBean> list;
    /**
     * Box-opening records, with the same null rule as list.
     */
    @SerializedName("recordList")
    private List<RecordListBean> recordList;
    /**
     * groupRoomNo is text, unlike the int ids, so compare it with equals.
     */
    @SerializedName("groupRoomNo")
    private String groupRoomNo;
    /**
     * Read this through getBoxId, which masks null and empty values.
     */
    @SerializedName("boxId")
    private String boxId;

    /**
     * TextUtils.isEmpty covers both null and "", so an absent key or an empty string yields "0"
     * and "12" yields "12". A whitespace-only id is not empty and is returned unchanged.
     */
    public String getBoxId() {
        return TextUtils.isEmpty(boxId) ? "0" : boxId;
    }

    /**
     * Stores the value raw, so setBoxId(null) later reads back as "0" through the getter.
     */
    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    /**
     * Returns the raw value, which may be null; there is no default as in getBoxId.
     */
    public String getIsGetAward() {
        return isGetAward;
    }

    public void setIsGetAward(String isGetAward) {
        this.isGetAward = isGetAward;
    }

    public int getGroupActivityId() {
        return groupActivityId;
    }

    public void setGroupActivityId(int groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGroupRoomNo() {
        return groupRoomNo;
    }

    public void setGroupRoomNo(String groupRoomNo) {
        this.groupRoomNo = groupRoomNo;
    }

    public String getGroupActivityType() {
        return groupActivityType;
    }

    public void setGroupActivityType(String groupActivityType) {
        this.groupActivityType = groupActivityType;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getShareCodeUrl() {
        return shareCodeUrl;
    }

    public void setShareCodeUrl(String shareCodeUrl) {
        this.shareCodeUrl = shareCodeUrl;
    }

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public String getShareCodeText() {
        return shareCodeText;
    }

    public void setShareCodeText(String shareCodeText) {
        this.shareCodeText = shareCodeText;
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

    public int getBoxPrice() {
        return boxPrice;
    }

    public void setBoxPrice(int boxPrice) {
        this.boxPrice = boxPrice;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    /**
     * groupUserCount is its own key and is not computed from the size of list, so the two may
     * differ.
     */
    public int getGroupUserCount() {
        return groupUserCount;
    }

    public void setGroupUserCount(int groupUserCount) {
        this.groupUserCount = groupUserCount;
    }

    public String getTopAwardText() {
        return topAwardText;
    }

    public void setTopAwardText(String topAwardText) {
        this.topAwardText = topAwardText;
    }

    public String getGroupRoomRule() {
        return groupRoomRule;
    }

    public void setGroupRoomRule(String groupRoomRule) {
        this.groupRoomRule = groupRoomRule;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getCanGetAward() {
        return canGetAward;
    }

    public void setCanGetAward(String canGetAward) {
        this.canGetAward = canGetAward;
    }

    public String getCanBuy() {
        return canBuy;
    }

    public void setCanBuy(String canBuy) {
        this.canBuy = canBuy;
    }

    /**
     * Returns the stored list itself, so any change the caller makes is visible in this object.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Replaces the reference; null is accepted.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    /**
     * Same reference rule as setList.
     */
    public void setRecordList(List<RecordListBean> recordList) {
        this.recordList = recordList;
    }

    /**
     * One box-opening entry: who opened it, when, which goods with its rank and cash value, and
     * whether its award was taken. All of these are plain fields with getters and setters.
     */
    public static class RecordListBean {

        /**
         * goodsId is an int, while goodsCash and boxRank are Strings kept as received.
         */
        @SerializedName("goodsId")
        private int goodsId;
        @SerializedName("goodsName")
        private String goodsName;
        @SerializedName("boxRank")
        private String boxRank;
        @SerializedName("goodsCash")
        private String goodsCash;
        /**
         * The opening time is text with no parsing.
         */
        @SerializedName("openBoxTime")
        private String openBoxTime;
        @SerializedName("headerUrl")
        private String headerUrl;
        /**
         * userLoginName and headerUrl identify the opener as text only; this record holds no user
         * id.
         */
        @SerializedName("userLoginName")
        private String userLoginName;
        /**
         * Award flag for this one record, separate from the room and member flags.
         */
        @SerializedName("isGetAward")
        private String isGetAward;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getBoxRank() {
            return boxRank;
        }

        public void setBoxRank(String boxRank) {
            this.boxRank = boxRank;
        }

        public String getGoodsCash() {
            return goodsCash;
        }

        public void setGoodsCash(String goodsCash) {
            this.goodsCash = goodsCash;
        }

        public String getOpenBoxTime() {
            return openBoxTime;
        }

        public void setOpenBoxTime(String openBoxTime) {
            this.openBoxTime = openBoxTime;
        }

        public String getHeaderUrl() {
            return headerUrl;
        }

        public void setHeaderUrl(String headerUrl) {
            this.headerUrl = headerUrl;
        }

        public String getUserLoginName() {
            return userLoginName;
        }

        public void setUserLoginName(String userLoginName) {
            this.userLoginName = userLoginName;
        }

        public String getIsGetAward() {
            return isGetAward;
        }

        public void setIsGetAward(String isGetAward) {
            this.isGetAward = isGetAward;
        }
    }

    /**
     * One member row of the room, with audit fields, leader details, purchase and award flags, and
     * the member's own share code and order id.
     */
    public static class ListBean {

        /**
         * Row id, separate from the outer object's id field.
         */
        @SerializedName("id")
        private int id;
        /**
         * createDate and updateDate are date text with no parsing; createUser and updateUser are
         * kept as received.
         */
        @SerializedName("createDate")
        private String createDate;
        @SerializedName("createUser")
        private String createUser;
        /**
         * revision and sortNum are plain ints. Nothing here sorts the list, so rows stay in JSON
         * order unless the caller sorts them by sortNum.
         */
        @SerializedName("revision")
        private int revision;
        @SerializedName("sortNum")
        private int sortNum;
        @SerializedName("status")
        private String status;
        @SerializedName("updateDate")
        private String updateDate;
        @SerializedName("updateUser")
        private String updateUser;
        @SerializedName("groupActivityId")
        private int groupActivityId;
        @SerializedName("groupRoomNo")
        private String groupRoomNo;
        /**
         * isLeader is a String flag, and each row also carries its own leaderUserId and
         * leaderLoginName fields.
         */
        @SerializedName("isLeader")
        private String isLeader;
        @SerializedName("leaderLoginName")
        private String leaderLoginName;
        @SerializedName("leaderUserId")
        private int leaderUserId;
        /**
         * userId and leaderUserId are separate ints, and each reads 0 when its key is absent.
         */
        @SerializedName("userId")
        private int userId;
        @SerializedName("userLoginName")
        private String userLoginName;
        @SerializedName("headerUrl")
        private String headerUrl;
        /**
         * isBuy and platform are Strings with no mapping to constants.
         */
        @SerializedName("isBuy")
        private String isBuy;
        @SerializedName("platform")
        private String platform;
        @SerializedName("finishTime")
        private String finishTime;
        @SerializedName("shareCode")
        private String shareCode;
        /**
         * activityOrderId is an int that reads 0 when absent, so 0 cannot be told apart from a
         * missing order.
         */
        @SerializedName("activityOrderId")
        private int activityOrderId;
        /**
         * Per-member award flag, independent of the top-level one.
         */
        @SerializedName("isGetAward")
        private String isGetAward;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public int getRevision() {
            return revision;
        }

        public void setRevision(int revision) {
            this.revision = revision;
        }

        public int getSortNum() {
            return sortNum;
        }

        public void setSortNum(int sortNum) {
            this.sortNum = sortNum;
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

        public String getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public int getGroupActivityId() {
            return groupActivityId;
        }

        public void setGroupActivityId(int groupActivityId) {
            this.groupActivityId = groupActivityId;
        }

        public String getGroupRoomNo() {
            return groupRoomNo;
        }

        public void setGroupRoomNo(String groupRoomNo) {
            this.groupRoomNo = groupRoomNo;
        }

        public String getIsLeader() {
            return isLeader;
        }

        public void setIsLeader(String isLeader) {
            this.isLeader = isLeader;
        }

        public String getLeaderLoginName() {
            return leaderLoginName;
        }

        public void setLeaderLoginName(String leaderLoginName) {
            this.leaderLoginName = leaderLoginName;
        }

        public int getLeaderUserId() {
            return leaderUserId;
        }

        public void setLeaderUserId(int leaderUserId) {
            this.leaderUserId = leaderUserId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserLoginName() {
            return userLoginName;
        }

        public void setUserLoginName(String userLoginName) {
            this.userLoginName = userLoginName;
        }

        public String getHeaderUrl() {
            return headerUrl;
        }

        public void setHeaderUrl(String headerUrl) {
            this.headerUrl = headerUrl;
        }

        public String getIsBuy() {
            return isBuy;
        }

        public void setIsBuy(String isBuy) {
            this.isBuy = isBuy;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public String getShareCode() {
            return shareCode;
        }

        public void setShareCode(String shareCode) {
            this.shareCode = shareCode;
        }

        public int getActivityOrderId() {
            return activityOrderId;
        }

        public void setActivityOrderId(int activityOrderId) {
            this.activityOrderId = activityOrderId;
        }

        public String getIsGetAward() {
            return isGetAward;
        }

        public void setIsGetAward(String isGetAward) {
            this.isGetAward = isGetAward;
        }
    }
}
