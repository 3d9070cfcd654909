/*
 * Describes one level configuration: its threshold value and the next level's threshold, display
 * data (name, logo, card, background, dialog text), audit fields, privilege entries, and two
 * booleans marking the user's own level and the current level's awards. Beyond plain accessors,
 * getGroupUpValue parses the stored threshold into a double. getNextGroupUpValue falls back to the
 * current threshold when BaseUtil.isEmpty reports the next one as empty. setData copies most
 * fields from another configuration.
 */
package com.telvito.qyyz.entity.response;

import com.telvito.util.BaseUtil;

import java.util.List;

/**
 * 福利等级
 */
public class WelfareLevelConfigEntity {

    private String createDate;
    /**
     * Stored as text; read it raw through getGroupUpValueStr or parsed through getGroupUpValue.
     */
    private String groupUpValue;
    private String nextGroupUpValue;
    private String createUser;
    private String dialogText;
    private int id;
    private String isDefault;
    /**
     * One field behind two accessor pairs, isIsDialog/setIsDialog and isDialog/setDialog, which
     * both read and write the same value.
     */
    private boolean isDialog;
    private String levelCard;
    private String levelLogo;
    private String levelName;
    private String platform;
    private String backgroundImage;
    private int revision;
    private int sortNum;
    private String status;
    private String updateDate;
    private String updateUser;
    /**
     * Has a getter but no setter in this class, and setData does not copy it, so a copy leaves it
     * as it was.
     */
    private boolean isMyLevel; //是否自己的等级
    private boolean isThisLevelAward; //是否当前等级权益

    public boolean isThisLevelAward() {
        return isThisLevelAward;
    }

    public void setThisLevelAward(boolean thisLevelAward) {
        isThisLevelAward = thisLevelAward;
    }

    private List<WelfarePrivilegeEntity> mhLevelConfigAwardVoList;

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    /**
     * Parses on every call, so "1500" gives 1500.0. A null field throws NullPointerException, and
     * non-numeric text throws NumberFormatException.
     */
    public double getGroupUpValue() {
        return Double.parseDouble(groupUpValue);
    }
    public String getGroupUpValueStr() {
        return groupUpValue;
    }
    public void setGroupUpValue(String groupUpValue) {
        this.groupUpValue = groupUpValue;
    }

    public String getNextGroupUpValue() {
        // When BaseUtil.isEmpty reports nextGroupUpValue as empty, the current threshold is
        // returned instead; for example, with groupUpValue "1500" and no next value the result is
        // "1500". The stored nextGroupUpValue is not changed.
        return BaseUtil.isEmpty(nextGroupUpValue) ? groupUpValue: nextGroupUpValue;
    }

    public void setNextGroupUpValue(String nextGroupUpValue) {
        this.nextGroupUpValue = nextGroupUpValue;
    }

    /**
     * Copies values from config field by field through the setters, but leaves groupUpValue,
     * nextGroupUpValue, backgroundImage, isMyLevel and isThisLevelAward untouched. The award list
     * is assigned by reference, so both objects share one list afterward. A null config throws
     * NullPointerException on the first read.
     */
    public void setData(WelfareLevelConfigEntity config){
        setCreateDate(config.createDate);
        setCreateUser(config.createUser);
        setDialogText(config.dialogText);
        setId(config.id);
        setIsDefault(config.isDefault);
        setIsDialog(config.isDialog);
        setLevelCard(config.levelCard);
        setLevelLogo(config.levelLogo);
        setLevelName(config.levelName);
        setMhLevelConfigAwardVoList(config.mhLevelConfigAwardVoList);
        setPlatform(config.platform);
        setRevision(config.revision);
        setSortNum(config.sortNum);
        setStatus(config.status);
        setUpdateDate(config.updateDate);
        setUpdateUser(config.updateUser);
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

    public String getDialogText() {
        return dialogText;
    }

    public void setDialogText(String dialogText) {
        this.dialogText = dialogText;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isIsDialog() {
        return isDialog;
    }

    public void setIsDialog(boolean isDialog) {
        this.isDialog = isDialog;
    }

    public String getLevelCard() {
        return levelCard;
    }

    public void setLevelCard(String levelCard) {
        this.levelCard = levelCard;
    }

    public String getLevelLogo() {
        return levelLogo;
    }

    public void setLevelLogo(String levelLogo) {
        this.levelLogo = levelLogo;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public boolean isDialog() {
        return isDialog;
    }

    public void setDialog(boolean dialog) {
        isDialog = dialog;
    }

    public boolean isMyLevel() {
        return isMyLevel;
    }

    public List<WelfarePrivilegeEntity> getMhLevelConfigAwardVoList() {
        return mhLevelConfigAwardVoList;
    }

    public void setMhLevelConfigAwardVoList(List<WelfarePrivilegeEntity> mhLevelConfigAwardVoList) {
        this.mhLevelConfigAwardVoList = mhLevelConfigAwardVoList;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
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
}
