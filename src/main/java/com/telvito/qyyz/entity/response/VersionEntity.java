/*
 * Holds one server answer that combines the newest app version with the feature switches and the
 * image and text settings, all in a single flat bean. It implements Serializable and has no
 * transient fields, so every value is written when the object goes through Java serialization.
 * Version data sits in versionCode, versionName, downloadUrl, modifyContent and updateStatus, the
 * switches are the switch* strings, and the rest are images, rule texts and limits. Nothing is
 * computed here: getters return what was stored, and unset values read as null, 0 or false.
 */
package com.telvito.qyyz.entity.response;

import java.io.Serializable;

/**
 * Latest app version and the server's feature switches ("1" on) and images. updateStatus "0" no
 * update, "2" forced update.
 */
public class VersionEntity implements Serializable {

    /**
     * versionCode is the only numeric version field, so it orders numerically, unlike the text
     * versionName.
     */
    private int versionCode;
    private String versionName;
    private String downloadUrl;
    private String modifyContent;
    /**
     * Kept as text, so a check must compare strings such as "2".equals(getUpdateStatus()). A null
     * value matches neither documented state.
     */
    private String updateStatus;
    /**
     * boxShow is the one switch held as a boolean. It defaults to false, while the string switches
     * default to null.
     */
    private boolean boxShow;
    /**
     * The switch* fields are strings, so checks must compare text. For example,
     * "1".equals(getSwitchBox()) is false rather than throwing when the switch is null.
     */
    private String switchBox;
    private String switchCoupon;
    private String switchPicked;
    private String switchSeckill;
    private String switchSurprised;
    private String switchWish;
    private String switchSign;
    /**
     * switchWxfl and wxflUrl share a name but are independent fields, so setting one does not
     * touch the other.
     */
    private String switchWxfl;
    private String switchLevel;
    private String switchMusic;
    private String switchVideo;
    private String switchDailyLimitAward;
    private String switchChessTask;
    private String switchExchangeCoupon;
    private String switchBigWheel;
    private String wxflUrl;
    /**
     * The *Imags fields hold images as strings, one per context named by the field, stored exactly
     * as given.
     */
    private String shareSeckillImags;
    private String surprisedShareImags;
    private String cardEmptyImags;
    private String couponEmptyImags;
    private String signEmptyImags;
    /**
     * huaWeiRule, pinkAgeText and groupRoomRule are free text held as strings, and the class does
     * not format or split them.
     */
    private String huaWeiRule;
    /**
     * limitBoxMoney is kept as text, so any limit check needs to parse it first, and an unset
     * value is null rather than zero.
     */
    private String limitBoxMoney;
    /**
     * waitingPayTime is a float, the only fractional field, and it reads 0.0 when never set.
     */
    private float waitingPayTime;
    private String pinkAgeText;
    private String groupRoomRule;
    /**
     * fullReturnImage and fullReturnJumpBoxId come as a pair of strings. The box id is text here
     * although RushEntity holds boxId as an int, so matching the two needs a conversion.
     */
    private String fullReturnImage;
    private String fullReturnJumpBoxId;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getModifyContent() {
        return modifyContent;
    }

    public void setModifyContent(String modifyContent) {
        this.modifyContent = modifyContent;
    }

    public String getUpdateStatus() {
        return updateStatus;
    }

    /**
     * Setters store values unchanged, and none of them validates or normalizes input.
     */
    public void setUpdateStatus(String updateStatus) {
        this.updateStatus = updateStatus;
    }

    public boolean isBoxShow() {
        return boxShow;
    }

    public void setBoxShow(boolean boxShow) {
        this.boxShow = boxShow;
    }

    public String getSwitchBox() {
        return switchBox;
    }

    public void setSwitchBox(String switchBox) {
        this.switchBox = switchBox;
    }

    public String getSwitchCoupon() {
        return switchCoupon;
    }

    public void setSwitchCoupon(String switchCoupon) {
        this.switchCoupon = switchCoupon;
    }

    public String getSwitchPicked() {
        return switchPicked;
    }

    public void setSwitchPicked(String switchPicked) {
        this.switchPicked = switchPicked;
    }

    public String getSwitchSeckill() {
        return switchSeckill;
    }

    public void setSwitchSeckill(String switchSeckill) {
        this.switchSeckill = switchSeckill;
    }

    public String getSwitchSurprised() {
        return switchSurprised;
    }

    public void setSwitchSurprised(String switchSurprised) {
        this.switchSurprised = switchSurprised;
    }

    public String getSwitchWish() {
        return switchWish;
    }

    public void setSwitchWish(String switchWish) {
        this.switchWish = switchWish;
    }

    public String getSwitchSign() {
        return switchSign;
    }

    public void setSwitchSign(String switchSign) {
        this.switchSign = switchSign;
    }

    public String getSwitchWxfl() {
        return switchWxfl;
    }

    public void setSwitchWxfl(String switchWxfl) {
        this.switchWxfl = switchWxfl;
    }

    public String getSwitchLevel() {
        return switchLevel;
    }

    public void setSwitchLevel(String switchLevel) {
        this.switchLevel = switchLevel;
    }

    public String getSwitchMusic() {
        return switchMusic;
    }

    public void setSwitchMusic(String switchMusic) {
        this.switchMusic = switchMusic;
    }

    public String getSwitchVideo() {
        return switchVideo;
    }

    public void setSwitchVideo(String switchVideo) {
        this.switchVideo = switchVideo;
    }

    public String getSwitchDailyLimitAward() {
        return switchDailyLimitAward;
    }

    public void setSwitchDailyLimitAward(String switchDailyLimitAward) {
        this.switchDailyLimitAward = switchDailyLimitAward;
    }

    public String getSwitchChessTask() {
        return switchChessTask;
    }

    public void setSwitchChessTask(String switchChessTask) {
        this.switchChessTask = switchChessTask;
    }

    public String getSwitchExchangeCoupon() {
        return switchExchangeCoupon;
    }

    public void setSwitchExchangeCoupon(String switchExchangeCoupon) {
        this.switchExchangeCoupon = switchExchangeCoupon;
    }

    public String getSwitchBigWheel() {
        return switchBigWheel;
    }

    public void setSwitchBigWheel(String switchBigWheel) {
        this.switchBigWheel = switchBigWheel;
    }

    public String getWxflUrl() {
        return wxflUrl;
    }

    public void setWxflUrl(String wxflUrl) {
        this.wxflUrl = wxflUrl;
    }

    public String getShareSeckillImags() {
        return shareSeckillImags;
    }

    public void setShareSeckillImags(String shareSeckillImags) {
        this.shareSeckillImags = shareSeckillImags;
    }

    public String getSurprisedShareImags() {
        return surprisedShareImags;
    }

    public void setSurprisedShareImags(String surprisedShareImags) {
        this.surprisedShareImags = surprisedShareImags;
    }

    public String getCardEmptyImags() {
        return cardEmptyImags;
    }

    public void setCardEmptyImags(String cardEmptyImags) {
        this.cardEmptyImags = cardEmptyImags;
    }

    public String getCouponEmptyImags() {
        return couponEmptyImags;
    }

    public void setCouponEmptyImags(String couponEmptyImags) {
        this.couponEmptyImags = couponEmptyImags;
    }

    public String getSignEmptyImags() {
        return signEmptyImags;
    }

    public void setSignEmptyImags(String signEmptyImags) {
        this.signEmptyImags = signEmptyImags;
    }

    public String getHuaWeiRule() {
        return huaWeiRule;
    }

    public void setHuaWeiRule(String huaWeiRule) {
        this.huaWeiRule = huaWeiRule;
    }

    public String getLimitBoxMoney() {
        return limitBoxMoney;
    }

    public void setLimitBoxMoney(String limitBoxMoney) {
        this.limitBoxMoney = limitBoxMoney;
    }

    public float getWaitingPayTime() {
        return waitingPayTime;
    }

    public void setWaitingPayTime(float waitingPayTime) {
        this.waitingPayTime = waitingPayTime;
    }

    public String getPinkAgeText() {
        return pinkAgeText;
    }

    public void setPinkAgeText(String pinkAgeText) {
        this.pinkAgeText = pinkAgeText;
    }

    public String getGroupRoomRule() {
        return groupRoomRule;
    }

    public void setGroupRoomRule(String groupRoomRule) {
        this.groupRoomRule = groupRoomRule;
    }

    public String getFullReturnImage() {
        return fullReturnImage;
    }

    public void setFullReturnImage(String fullReturnImage) {
        this.fullReturnImage = fullReturnImage;
    }

    public String getFullReturnJumpBoxId() {
        return fullReturnJumpBoxId;
    }

    public void setFullReturnJumpBoxId(String fullReturnJumpBoxId) {
        this.fullReturnJumpBoxId = fullReturnJumpBoxId;
    }
}
