/*
 * Holds one chess-combination activity: its name, a gameShows string, a list of task entries and a
 * list of play-and-award entries, each list typed by a static nested DTO declared below. Apart
 * from plain accessors, two getters do extra work. The task DTO turns its integer finishType into
 * a drawable resource id for the task button, and the award DTO returns an empty string instead of
 * null for its dialog text. The outer accessors hand back list fields unchanged, so an unset list
 * comes back as null.
 */
package com.telvito.qyyz.entity;

import android.text.TextUtils;

import com.telvito.qyyz.R;

import java.util.List;

public class MhChessCombinationVoEntity {

    private String activityName;
    private String gameShows;
    /**
     * Getter and setter pass this reference through without copying, so edits made through the
     * returned list land in this object.
     */
    private List<ActivityTaskVoListDTO> activityTaskVoList;
    private List<MhPlayChessAndAwardVoListDTO> mhPlayChessAndAwardVoList;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getGameShows() {
        return gameShows;
    }

    public void setGameShows(String gameShows) {
        this.gameShows = gameShows;
    }

    public List<ActivityTaskVoListDTO> getActivityTaskVoList() {
        return activityTaskVoList;
    }

    public void setActivityTaskVoList(List<ActivityTaskVoListDTO> activityTaskVoList) {
        this.activityTaskVoList = activityTaskVoList;
    }

    public List<MhPlayChessAndAwardVoListDTO> getMhPlayChessAndAwardVoList() {
        return mhPlayChessAndAwardVoList;
    }

    public void setMhPlayChessAndAwardVoList(List<MhPlayChessAndAwardVoListDTO> mhPlayChessAndAwardVoList) {
        this.mhPlayChessAndAwardVoList = mhPlayChessAndAwardVoList;
    }

    /**
     * One task row; getFinishTypes is the only member that computes anything, and every other
     * member is a plain accessor.
     */
    public static class ActivityTaskVoListDTO {

        private int activityId;
        private String chessPieces;
        private int chessPiecesId;

        private int jumpPage;
        private String taskDescribe;

        private int revision;
        private int sortNum;
        private String status;
        private String taskCode;
        private String taskIcon;
        private String taskName;
        private String taskSortIcon;
        private int taskTargetQuantity; // 可完成多少次
        private String taskType;

        private String createDate;
        private String createUser;

        /**
         * Kept as text while taskTargetQuantity is an int, so any numeric comparison between the
         * two has to parse this value first.
         */
        private String finishCount; // 完成次数
        /**
         * Read raw through getFinishType and turned into an image id through getFinishTypes; the
         * two names differ by one letter.
         */
        private int finishType; // 做任务的按钮样式

        private int id;
        private String isOnSale;

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public String getChessPieces() {
            return chessPieces;
        }

        public void setChessPieces(String chessPieces) {
            this.chessPieces = chessPieces;
        }

        public int getChessPiecesId() {
            return chessPiecesId;
        }

        public void setChessPiecesId(int chessPiecesId) {
            this.chessPiecesId = chessPiecesId;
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

        public String getFinishCount() {
            return finishCount;
        }

        public void setFinishCount(String finishCount) {
            this.finishCount = finishCount;
        }

        // 按钮样式对应的图片资源
        public int getFinishTypes() {
            // Maps the code to an R.drawable id that can be set on an ImageView: 1 gives
            // ic_mission_gounlock and 2 gives ic_mission_unlock.
            switch (finishType) {
                case 1:
                    return R.drawable.ic_mission_gounlock;
                case 2:
                    return R.drawable.ic_mission_unlock;
                // Every other value falls through here, including the int default 0 when the field
                // was never set; for example, 3 yields ic_mission_go.
                default:
                    return R.drawable.ic_mission_go;
            }
        }

        /**
         * Returns the raw code, not a resource id; use getFinishTypes when an image is needed.
         */
        public int getFinishType() {
            return finishType;
        }

        public void setFinishType(int finishType) {
            this.finishType = finishType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIsOnSale() {
            return isOnSale;
        }

        public void setIsOnSale(String isOnSale) {
            this.isOnSale = isOnSale;
        }

        public int getJumpPage() {
            return jumpPage;
        }

        public void setJumpPage(int jumpPage) {
            this.jumpPage = jumpPage;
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

        public String getTaskCode() {
            return taskCode;
        }

        public void setTaskCode(String taskCode) {
            this.taskCode = taskCode;
        }

        public String getTaskDescribe() {
            return taskDescribe;
        }

        public void setTaskDescribe(String taskDescribe) {
            this.taskDescribe = taskDescribe;
        }

        public String getTaskIcon() {
            return taskIcon;
        }

        public void setTaskIcon(String taskIcon) {
            this.taskIcon = taskIcon;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getTaskSortIcon() {
            return taskSortIcon;
        }

        public void setTaskSortIcon(String taskSortIcon) {
            this.taskSortIcon = taskSortIcon;
        }

        public int getTaskTargetQuantity() {
            return taskTargetQuantity;
        }

        public void setTaskTargetQuantity(int taskTargetQuantity) {
            this.taskTargetQuantity = taskTargetQuantity;
        }

        public String getTaskType() {
            return taskType;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        /**
         * These accessors sit above updateDate and updateUser, which are declared at the end of
         * the class; Java allows this because field order only matters for initializers.
         */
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

        /**
         * Declared after the methods that use them, but they behave like every other instance
         * field of this DTO.
         */
        private String updateDate;
        private String updateUser;
    }

    /**
     * One play-and-award entry; only its dialog text getter changes the stored value, and all
     * other members are plain accessors.
     */
    public static class MhPlayChessAndAwardVoListDTO {

        /**
         * Stored as given, but read back through a getter that replaces null or empty with an
         * empty string.
         */
        private String awardDialogText; // 弹窗
        private String chessPieces;
        /**
         * The field itself is named getIcon, so its accessor is getGetIcon; it is separate from
         * icon and from noGetIcon.
         */
        private String getIcon;
        private String icon;
        private int id;
        private int isCan;
        private String noGetIcon;
        private int sortNum;
        private int type;

        public String getAwardDialogText() {
            // TextUtils.isEmpty is true for both null and a zero-length string, so callers get ""
            // in either case and can use the result without a null check.
            return TextUtils.isEmpty(awardDialogText) ? "" : awardDialogText;
        }

        public void setAwardDialogText(String awardDialogText) {
            this.awardDialogText = awardDialogText;
        }

        public String getChessPieces() {
            return chessPieces;
        }

        public void setChessPieces(String chessPieces) {
            this.chessPieces = chessPieces;
        }

        /**
         * Returns the field named getIcon, not the icon field.
         */
        public String getGetIcon() {
            return getIcon;
        }

        public void setGetIcon(String getIcon) {
            this.getIcon = getIcon;
        }

        /**
         * Returns the icon field; the field called getIcon is read through getGetIcon above.
         */
        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsCan() {
            return isCan;
        }

        public void setIsCan(int isCan) {
            this.isCan = isCan;
        }

        public String getNoGetIcon() {
            return noGetIcon;
        }

        public void setNoGetIcon(String noGetIcon) {
            this.noGetIcon = noGetIcon;
        }

        public int getSortNum() {
            return sortNum;
        }

        public void setSortNum(int sortNum) {
            this.sortNum = sortNum;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
