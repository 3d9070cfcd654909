/*
 * Describes a sign-in item and, through children, a tree of nested sign-in items of the same type.
 * Values are held as set, with one exception: getIsToday turns the stored text into a boolean, so
 * its setter takes a String while its getter returns a boolean.
 */
package com.telvito.qyyz.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 签到
 */
public class SignEntity implements Serializable {
    private int isCanSign;
    private String signDays;
    private String signTime;
    private String isToday;
    private String signTypeName;
    private int signType;
    private String icon;
    /**
     * Nested entries of the same type, so the data can form a tree; the list reference is stored
     * and returned as is. For Java serialization to work, the list and its entries must themselves
     * be serializable.
     */
    private List<SignEntity> children;
    private String awardName;
    private int awardType;
    private String showAwardName;
    private String showAwardIcon;
    private String awardPrice;
    /**
     * Read through isCanOpen() and written through setCanOpen(), so the setter's name drops the
     * "is" prefix.
     */
    private boolean isCanOpen; //是否可以开启

    public boolean isCanOpen() {
        return isCanOpen;
    }

    public void setCanOpen(boolean canOpen) {
        isCanOpen = canOpen;
    }

    /**
     * True only when the stored text equals "1"; null, "0" or any other text gives false. The
     * literal comes first so that a null field does not throw.
     */
    public boolean getIsToday() {
        return "1".equals(isToday);
    }

    public void setIsToday(String isToday) {
        this.isToday = isToday;
    }

    /**
     * An int, unlike isCanOpen, which is a boolean; this class attaches no meaning to its values.
     */
    public int getIsCanSign() {
        return isCanSign;
    }

    public void setIsCanSign(int isCanSign) {
        this.isCanSign = isCanSign;
    }

    public String getSignTypeName() {
        return signTypeName;
    }

    public void setSignTypeName(String signTypeName) {
        this.signTypeName = signTypeName;
    }

    public int getSignType() {
        return signType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public int getAwardType() {
        return awardType;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public String getShowAwardName() {
        return showAwardName;
    }

    public void setShowAwardName(String showAwardName) {
        this.showAwardName = showAwardName;
    }

    public String getShowAwardIcon() {
        return showAwardIcon;
    }

    public void setShowAwardIcon(String showAwardIcon) {
        this.showAwardIcon = showAwardIcon;
    }

    public String getAwardPrice() {
        return awardPrice;
    }

    public void setAwardPrice(String awardPrice) {
        this.awardPrice = awardPrice;
    }

    public String getSignDays() {
        return signDays;
    }

    public void setSignDays(String signDays) {
        this.signDays = signDays;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public List<SignEntity> getChildren() {
        return children;
    }

    public void setChildren(List<SignEntity> children) {
        this.children = children;
    }
}
