/*
 * Serializable sign-in status snapshot: streak length, whether today's sign-in and a make-up sign
 * are allowed, the reward list and dialog texts. Every field is a plain value with a getter, and
 * all except nextPayMoneyInt also have a setter. No method derives one field from another.
 */
package com.telvito.qyyz.entity.response;

import java.io.Serializable;
import java.util.List;

public class ClockEntity implements Serializable {

    //签到规则描述
    private String signRuleImage;

    public String getSignRuleImage() {
        return signRuleImage;
    }

    public void setSignRuleImage(String signRuleImage) {
        this.signRuleImage = signRuleImage;
    }

    //    补签icon，空不展示
    private String canSignLevelIcon;

    public String getCanSignLevelIcon() {
        return canSignLevelIcon;
    }

    public void setCanSignLevelIcon(String canSignLevelIcon) {
        this.canSignLevelIcon = canSignLevelIcon;
    }

    //如果可以补签 消耗多少币 不能补签给0
    private int isCanSign;

    //是否可以补签
    public int getIsCanSign() {
        // The same int serves as both flag and price: 0 means no make-up sign is possible, and any
        // other value is the coin cost, so 30 means allowed for 30 coins.
        return isCanSign;
    }

    public void setIsCanSign(int isCanSign) {
        this.isCanSign = isCanSign;
    }

    //    签到档次昵称
    private String signTypeName;

    public String getSignTypeName() {
        return signTypeName;
    }

    public void setSignTypeName(String signTypeName) {
        this.signTypeName = signTypeName;
    }

    /**
     * This setter sits above its field, which is declared further down; Java allows that, so move
     * the two together if reordering.
     */
    public void setNextLevelRate(int nextLevelRate) {
        this.nextLevelRate = nextLevelRate;
    }

    /**
     * Only a getter exists and nothing in this class assigns the field, so it stays null unless
     * reflection fills it during deserialization.
     */
    private String nextPayMoneyInt;

    public String getNextPayMoneyInt() {
        return nextPayMoneyInt;
    }

    //连续签到天数
    private int continuousSignDays;

    public int getContinuousSignDays() {
        return continuousSignDays;
    }

    public void setContinuousSignDays(int continuousSignDays) {
        this.continuousSignDays = continuousSignDays;
    }

    //是否可以打卡
    private int isCanSignIn;

    public int getIsCanSignIn() {
        return isCanSignIn;
    }

    public void setIsCanSignIn(int isCanSignIn) {
        this.isCanSignIn = isCanSignIn;
    }

    private List<SignEntity> mhSignAwardRes;

    public List<SignEntity> getMhSignAwardRes() {
        return mhSignAwardRes;
    }

    public void setMhSignAwardRes(List<SignEntity> mhSignAwardRes) {
        this.mhSignAwardRes = mhSignAwardRes;
    }

    private boolean isCanOpen;

    public boolean isCanOpen() {
        return isCanOpen;
    }

    public void setCanOpen(boolean canOpen) {
        isCanOpen = canOpen;
    }

    //打卡弹窗-问鼎之路
    private String levelDialogText;

    public String getLevelDialogText() {
        return levelDialogText;
    }

    public void setLevelDialogText(String levelDialogText) {
        this.levelDialogText = levelDialogText;
    }

    private int nextLevelRate;

    public int getNextLevelRate() {
        return nextLevelRate;
    }

    /**
     * Prints six of the eleven fields and leaves out the image, icon, type name, pay amount and
     * isCanSign, so two instances can print alike yet differ. The quotes around continuousSignDays
     * are added text; the field itself is an int.
     */
    @Override
    public String toString() {
        return "ClockEntity{" +
                "continuousSignDays='" + continuousSignDays + '\'' +
                ", isCanSignIn=" + isCanSignIn +
                ", mhSignAwardRes=" + mhSignAwardRes +
                ", isCanOpen=" + isCanOpen +
                ", levelDialogText='" + levelDialogText + '\'' +
                ", nextLevelRate=" + nextLevelRate +
                '}';
    }
}
