/*
 * Holds one daily task as received, with every field kept as a string, the counts and the finish
 * status included. The finish status drives two derived values: getFinishText picks the button
 * label and getFinishbg picks the drawable resource id. Both go through getFinishType, which turns
 * a missing status into an empty string before any switch sees it. Any status outside 0 to 2 is
 * shown the same way as status 0.
 */
package com.telvito.infos;

import android.text.TextUtils;

import com.telvito.qyyz.R;

public class SelectEveryDayTask {

    private String awardDialogIcon;
    private String awardDialogText;
    private String awardName;
    private String finishCount;
    private String finishType;// 0-未完成 1-已完成 2-已领取
    private String id;
    private String jumpPage;
    private String targetCount;
    private String taskCode;
    private String taskDescribe;
    private String taskIcon;
    private String taskName;
    private String taskId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }


    public String getAwardDialogIcon() {
        return awardDialogIcon;
    }

    public void setAwardDialogIcon(String awardDialogIcon) {
        this.awardDialogIcon = awardDialogIcon;
    }

    public String getAwardDialogText() {
        return awardDialogText;
    }

    public void setAwardDialogText(String awardDialogText) {
        this.awardDialogText = awardDialogText;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public String getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(String finishCount) {
        this.finishCount = finishCount;
    }

    /**
     * Returns "" in place of null or empty, so the switch statements in getFinishText and
     * getFinishbg never switch on null, which would throw.
     */
    public String getFinishType() {
        return TextUtils.isEmpty(finishType) ? "" : finishType;
    }

    public void setFinishType(String finishType) {
        this.finishType = finishType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJumpPage() {
        return jumpPage;
    }

    public void setJumpPage(String jumpPage) {
        this.jumpPage = jumpPage;
    }

    public String getTargetCount() {
        return targetCount;
    }

    public void setTargetCount(String targetCount) {
        this.targetCount = targetCount;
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

    /**
     * Maps the status to its button label; a missing status reaches the switch as "" and, like any
     * value outside 0 to 2, gets the same label as status 0.
     */
    public String getFinishText() {
        switch (getFinishType()) {
            case "0":
                return "去完成";
            case "1":
                return "领取";
            case "2":
                return "已领取";
        }
        return "去完成";
    }

    /**
     * Returns a drawable resource id, not a colour; statuses 1 and 2 each get their own shape, and
     * the fallback matches status 0, as in getFinishText.
     */
    public int getFinishbg() {
        switch (getFinishType()) {
            case "0":
                return R.drawable.shape_15_59f2cc_1;
            case "1":
                return R.drawable.shape_15_59f2cc;
            case "2":
                return R.drawable.shape_15_d3d3db;
        }
        return R.drawable.shape_15_59f2cc_1;
    }
}
