/*
 * Holds a chest count, four lists of the same ChestsDTO item type and a user record. ChestsDTO
 * doubles as a multi-type list item whose item type comes from its mutable type field, so one
 * class serves both header and body rows. UserDTO turns an optional activity string into a number
 * with a "0" default. All other members are plain getters and setters.
 */
package com.telvito.qyyz.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class RelationEntity {


    /**
     * Kept as a string; it is not parsed anywhere in this class.
     */
    private String chestNums;
    /**
     * chests, dailyTasks, listData and everydayTasks share the ChestsDTO type and are independent
     * lists; each stays null until its setter runs.
     */
    private List<ChestsDTO> chests;
    private List<ChestsDTO> dailyTasks;
    private List<ChestsDTO> listData;
    private List<ChestsDTO> everydayTasks;
    /**
     * Null until setUser is called; getUser returns it as is.
     */
    private UserDTO user;

    public String getChestNums() {
        return chestNums;
    }

    public void setChestNums(String chestNums) {
        this.chestNums = chestNums;
    }

    public List<ChestsDTO> getChests() {
        return chests;
    }

    public void setChests(List<ChestsDTO> chests) {
        this.chests = chests;
    }

    public List<ChestsDTO> getDailyTasks() {
        return dailyTasks;
    }

    public void setDailyTasks(List<ChestsDTO> dailyTasks) {
        this.dailyTasks = dailyTasks;
    }

    public List<ChestsDTO> getEverydayTasks() {
        return everydayTasks;
    }

    public void setEverydayTasks(List<ChestsDTO> everydayTasks) {
        this.everydayTasks = everydayTasks;
    }

    public UserDTO getUser() {
        return user;
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }

    public List<ChestsDTO> getListData() {
        return listData;
    }

    public void setListData(List<ChestsDTO> listData) {
        this.listData = listData;
    }

    /**
     * Describes the user's link to an activity: activity id, record id, user id and an activity
     * value held as a numeric string.
     */
    public static class UserDTO {

        private String activityId;
        private String id;
        private String userActivity;
        private String userId;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserActivity() {
            // Null or empty reads as "0", which lets getIntUserActivity parse without a null
            // check.
            return TextUtils.isEmpty(userActivity) ? "0" : userActivity;
        }

        public int getIntUserActivity() {
            // Parses the defaulted value, so missing data yields 0; text that is not a whole
            // number, such as "1.5", throws NumberFormatException.
            return Integer.parseInt(getUserActivity());
        }

        public void setUserActivity(String userActivity) {
            this.userActivity = userActivity;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * Each instance reports its row kind through getItemType, so a multi-type adapter can mix
     * header and body rows in one list.
     */
    public static class ChestsDTO implements MultiItemEntity {
        public static final int HEAD = 0;
        /**
         * HEAD is 0 and BODY is 1; these are the only two item types this class defines.
         */
        public static final int BODY = 1;
        /**
         * Starts as HEAD, so an item reads as a header row until setType(BODY) is called.
         */
        int type = HEAD;
        private String activityId;
        private String awardName;
        private String awardNum;
        private String awardPicture;
        private String awardType;
        private String awardTypeId;
        private String chestId;
        private String chestPicture;
        private String chestSize;
        private String id;
        /**
         * isDone, chestSize, taskAward, taskFrequency and the other task and award fields are kept
         * as raw strings; none is parsed or validated in this class.
         */
        private String isDone;
        private String taskAward;
        private String taskFrequency;
        private String taskName;
        private String taskPicture;
        private String taskRoute;
        private String taskType;
        private String userId;

        @Override
        public int getItemType() {
            // Returns the same field as getType, so a change made with setType changes the row
            // kind reported to the adapter.
            return type;
        }


        public String getChestSize() {
            return chestSize;
        }

        public void setChestSize(String chestSize) {
            this.chestSize = chestSize;
        }

        public int getType() {
            return type;
        }

        /**
         * Accepts any int; only HEAD and BODY are defined here, so other values give an item type
         * with no matching constant.
         */
        public void setType(int type) {
            this.type = type;
        }

        public String getIsDone() {
            return isDone;
        }

        public void setIsDone(String isDone) {
            this.isDone = isDone;
        }

        public String getTaskAward() {
            return taskAward;
        }

        public void setTaskAward(String taskAward) {
            this.taskAward = taskAward;
        }

        public String getTaskFrequency() {
            return taskFrequency;
        }

        public void setTaskFrequency(String taskFrequency) {
            this.taskFrequency = taskFrequency;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getTaskPicture() {
            return taskPicture;
        }

        public void setTaskPicture(String taskPicture) {
            this.taskPicture = taskPicture;
        }

        public String getTaskRoute() {
            return taskRoute;
        }

        public void setTaskRoute(String taskRoute) {
            this.taskRoute = taskRoute;
        }

        public String getTaskType() {
            return taskType;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getAwardName() {
            return awardName;
        }

        public void setAwardName(String awardName) {
            this.awardName = awardName;
        }

        public String getAwardNum() {
            return awardNum;
        }

        public void setAwardNum(String awardNum) {
            this.awardNum = awardNum;
        }

        public String getAwardPicture() {
            return awardPicture;
        }

        public void setAwardPicture(String awardPicture) {
            this.awardPicture = awardPicture;
        }

        public String getAwardType() {
            return awardType;
        }

        public void setAwardType(String awardType) {
            this.awardType = awardType;
        }

        public String getAwardTypeId() {
            return awardTypeId;
        }

        public void setAwardTypeId(String awardTypeId) {
            this.awardTypeId = awardTypeId;
        }

        public String getChestId() {
            return chestId;
        }

        public void setChestId(String chestId) {
            this.chestId = chestId;
        }

        public String getChestPicture() {
            return chestPicture;
        }

        public void setChestPicture(String chestPicture) {
            this.chestPicture = chestPicture;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }


        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
