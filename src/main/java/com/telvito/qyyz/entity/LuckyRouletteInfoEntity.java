package com.telvito.qyyz.entity;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Lucky roulette state: the wheel's slices, the beans one spin costs (useFb), the user's beans
 * (userFb) and the spins left. isCanDraw "1" lets the home page pop the wheel. awardNameList and
 * awardIconList are filled by the app from the slices, in slice order, and are not exchanged.
 */
public class LuckyRouletteInfoEntity {

    /**
     * Compared as text: only "1" allows the popup, so null or any other value keeps it hidden.
     */
    private String isCanDraw;
    /**
     * Kept as the text received; read it through getResidueDrawCount, which returns an int.
     */
    private String residueDrawCount;
    /**
     * Both are ints and read 0 when absent.
     */
    private int useFb;
    private int userFb;
    private String activityRule;
    private List<MhBigWheelAwardVoListBean> mhBigWheelAwardVoList;
    /**
     * Transient keeps these app-built lists, including Bitmaps, out of serialization. They are
     * null until filled, and entry i matches slice i.
     */
    private transient List<String> awardNameList;
    private transient List<Bitmap> awardIconList;

    public String getIsCanDraw() {
        return isCanDraw;
    }

    public void setIsCanDraw(String isCanDraw) {
        this.isCanDraw = isCanDraw;
    }

    public void setResidueDrawCount(String residueDrawCount) {
        this.residueDrawCount = residueDrawCount;
    }

    public int getUseFb() {
        return useFb;
    }

    public void setUseFb(int useFb) {
        this.useFb = useFb;
    }

    public int getUserFb() {
        return userFb;
    }

    public void setUserFb(int userFb) {
        this.userFb = userFb;
    }

    public String getActivityRule() {
        return activityRule;
    }

    public void setActivityRule(String activityRule) {
        this.activityRule = activityRule;
    }

    public List<MhBigWheelAwardVoListBean> getMhBigWheelAwardVoList() {
        return mhBigWheelAwardVoList;
    }

    public void setMhBigWheelAwardVoList(List<MhBigWheelAwardVoListBean> mhBigWheelAwardVoList) {
        this.mhBigWheelAwardVoList = mhBigWheelAwardVoList;
    }

    public List<String> getAwardNameList() {
        return awardNameList;
    }

    public void setAwardNameList(List<String> awardNameList) {
        this.awardNameList = awardNameList;
    }

    public List<Bitmap> getAwardIconList() {
        return awardIconList;
    }

    public void setAwardIconList(List<Bitmap> awardIconList) {
        this.awardIconList = awardIconList;
    }

    /**
     * Spins left; 0 when the value is missing or not a number.
     */
    public int getResidueDrawCount() {
        // trim lets " 3 " parse as 3. "3.0", "" or a value beyond int range throws
        // NumberFormatException and gives 0. Null fails on trim with NullPointerException and also
        // gives 0. "-1" comes back as -1.
        try {
            return Integer.parseInt(residueDrawCount.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /**
     * One slice of the wheel.
     */
    public static class MhBigWheelAwardVoListBean {

        private int id;
        private String awardName;
        private String awardIcon;
        private int awardCount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAwardName() {
            return awardName;
        }

        public void setAwardName(String awardName) {
            this.awardName = awardName;
        }

        public String getAwardIcon() {
            return awardIcon;
        }

        public void setAwardIcon(String awardIcon) {
            this.awardIcon = awardIcon;
        }

        public int getAwardCount() {
            return awardCount;
        }

        public void setAwardCount(int awardCount) {
            this.awardCount = awardCount;
        }
    }
}
