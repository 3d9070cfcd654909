/*
 * Holds a flat record of box, price, coupon, count, copywriting and image values, plus per-link
 * "1"/other flags and two nested objects for link one and link four. Flag strings are read through
 * boolean is-methods that return true only for exactly "1", so null, "0" or any other text counts
 * as off. The raw strings stay reachable through their own getters. Link one's cash-back data sits
 * in the nested MhLinkOneVoBean, whose MhCashBackListVoListBean entries each hold one day's amount
 * and status. Only getDrawLinePrice alters what it returns. Every other accessor stores or returns
 * the field unchanged, including null.
 */
package com.telvito.bean;

import com.telvito.qyyz.entity.DailyActivityAwardEntity;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.util.BaseUtil;

import java.util.List;

public class FirstOrderFreeBean {

    /**
     * Primitive, so it reads 0 when never set, and an unset id cannot be told apart from an
     * explicit 0.
     */
    private int id;
    /**
     * Kept as a raw string, and no helper here interprets it, so callers compare it themselves.
     */
    private String cycleType; //0循环1不循环
    private String endTime;
    /**
     * Reads 0 when unset, like the other int counters here.
     */
    private int limitCount;
    private String copywritingOne;
    private String copywritingTwo;
    /**
     * Reads 0 when unset, and nothing here checks it against limitCount or purchasedCount.
     */
    private int continuityCount;
    private String boxName;
    private int boxId;
    /**
     * Kept as text, so no parsing, rounding or range check happens in this class.
     */
    private String boxPrice;
    /**
     * Held as a String, unlike the int couponId in GetLine2And3CouponBean, so any conversion is
     * left to the caller.
     */
    private String couponId;
    /**
     * No boolean accessor exists for this flag, so callers test the string directly.
     */
    private String isMustOut;  //0不必出1必出
    private String specialType;    //1特殊奖励的0正常奖励
    private String cycleTypeValue;
    private int purchasedCount;
    /**
     * Getter and setter pass the same list reference, so changes made through the returned list
     * show up in this bean.
     */
    private List<GiftEntity> mhBoxDetailsLevelVoList;
    private String week;
    private String linkTwoThreeMainImage;
    /**
     * Read as a boolean through isBuyFullReturn(), true only for "1".
     */
    private String isBuyFullReturn;
    private String noBuyFullReturnMainImage;
    private String isHaveLinkOne; //第一个环节是否启用
    /**
     * May stay null. isHaveLinkOne() reads only the flag string, so a "1" flag and a null object
     * can coexist.
     */
    private MhLinkOneVoBean mhLinkOneVo;
    private String linkFiveRule;
    @Deprecated
    private List<LinkFiveListVosBean> linkFiveListVos;
    private String linkFiveImgs;  // 5号对话框图片
    private String isHaveLinkThree;
    private String isHaveLinkTwo;
    private int fullReturnBoxId;
    /**
     * The field name begins with get, which is why its accessors are getGetCashBackDialog and
     * setGetCashBackDialog. WithdrawBean uses the same name and pair.
     */
    private String getCashBackDialog;
    /**
     * Raw stored value. Read it through getDrawLinePrice, which substitutes "0".
     */
    private String drawLinePrice;
    private String isHaveLinkFour;
    /**
     * Like mhLinkOneVo, this object is independent of the isHaveLinkFour flag and may be null
     * while the flag is "1".
     */
    private DailyActivityAwardEntity linkFourVo;

    public String getIsHaveLinkFour() {
        return isHaveLinkFour;
    }

    /**
     * Example: "1" gives true, while "0", "" or null give false. The raw text stays available from
     * getIsHaveLinkFour.
     */
    public boolean isHaveLinkFour() {
        return "1".equals(isHaveLinkFour);
    }

    public void setIsHaveLinkFour(String isHaveLinkFour) {
        this.isHaveLinkFour = isHaveLinkFour;
    }

    public DailyActivityAwardEntity getLinkFourVo() {
        return linkFourVo;
    }

    public void setLinkFourVo(DailyActivityAwardEntity linkFourVo) {
        this.linkFourVo = linkFourVo;
    }

    public String getDrawLinePrice() {
        // Returns "0" in place of any value BaseUtil.isEmpty reports as empty. Other values, such
        // as "19.90", pass through unchanged. The setter stores raw input, so the field and this
        // getter can differ.
        return BaseUtil.isEmpty(drawLinePrice) ? "0" : drawLinePrice;
    }

    public void setDrawLinePrice(String drawLinePrice) {
        this.drawLinePrice = drawLinePrice;
    }

    public String getGetCashBackDialog() {
        return getCashBackDialog;
    }

    public void setGetCashBackDialog(String getCashBackDialog) {
        this.getCashBackDialog = getCashBackDialog;
    }

    public int getFullReturnBoxId() {
        return fullReturnBoxId;
    }

    public void setFullReturnBoxId(int fullReturnBoxId) {
        this.fullReturnBoxId = fullReturnBoxId;
    }

    /**
     * Same exact-"1" rule as the other link flags. Each link flag is read independently of the
     * others.
     */
    public boolean isHaveLinkTwo() {
        return "1".equals(isHaveLinkTwo);
    }

    public boolean isHaveLinkThree() {
        return "1".equals(isHaveLinkThree);
    }

    public String getIsHaveLinkTwo() {
        return isHaveLinkTwo;
    }

    public void setIsHaveLinkTwo(String isHaveLinkTwo) {
        this.isHaveLinkTwo = isHaveLinkTwo;
    }

    public String getIsHaveLinkThree() {
        return isHaveLinkThree;
    }

    public void setIsHaveLinkThree(String isHaveLinkThree) {
        this.isHaveLinkThree = isHaveLinkThree;
    }

    /**
     * Declared below the accessors but otherwise an ordinary field. The list of
     * GiftEntity.GoodsVosBean is returned and replaced by reference.
     */
    private List<GiftEntity.GoodsVosBean> allGoodsInfoList;

    /**
     * True only for exactly "1". This flag is separate from MhLinkOneVoBean.isStartFullReturn,
     * which reads a different field.
     */
    public boolean isBuyFullReturn() {
        return "1".equals(isBuyFullReturn);
    }

    /**
     * Reports only the flag string and does not check whether mhLinkOneVo is present.
     */
    public boolean isHaveLinkOne() {
        return "1".equals(isHaveLinkOne);
    }

    public List<GiftEntity.GoodsVosBean> getAllGoodsInfoList() {
        return allGoodsInfoList;
    }

    public void setAllGoodsInfoList(List<GiftEntity.GoodsVosBean> allGoodsInfoList) {
        this.allGoodsInfoList = allGoodsInfoList;
    }

    public String getLinkFiveImgs() {
        return linkFiveImgs;
    }

    public void setLinkFiveImgs(String linkFiveImgs) {
        this.linkFiveImgs = linkFiveImgs;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCycleType() {
        return cycleType;
    }

    public void setCycleType(String cycleType) {
        this.cycleType = cycleType;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public String getCopywritingOne() {
        return copywritingOne;
    }

    public void setCopywritingOne(String copywritingOne) {
        this.copywritingOne = copywritingOne;
    }

    public String getCopywritingTwo() {
        return copywritingTwo;
    }

    public void setCopywritingTwo(String copywritingTwo) {
        this.copywritingTwo = copywritingTwo;
    }

    public int getContinuityCount() {
        return continuityCount;
    }

    public void setContinuityCount(int continuityCount) {
        this.continuityCount = continuityCount;
    }

    public String getBoxName() {
        return boxName;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public int getBoxId() {
        return boxId;
    }

    public void setBoxId(int boxId) {
        this.boxId = boxId;
    }

    public String getBoxPrice() {
        return boxPrice;
    }

    public void setBoxPrice(String boxPrice) {
        this.boxPrice = boxPrice;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getIsMustOut() {
        return isMustOut;
    }

    public void setIsMustOut(String isMustOut) {
        this.isMustOut = isMustOut;
    }

    public String getSpecialType() {
        return specialType;
    }

    public void setSpecialType(String specialType) {
        this.specialType = specialType;
    }

    public String getCycleTypeValue() {
        return cycleTypeValue;
    }

    public void setCycleTypeValue(String cycleTypeValue) {
        this.cycleTypeValue = cycleTypeValue;
    }

    public int getPurchasedCount() {
        return purchasedCount;
    }

    public void setPurchasedCount(int purchasedCount) {
        this.purchasedCount = purchasedCount;
    }

    public List<GiftEntity> getMhBoxDetailsLevelVoList() {
        return mhBoxDetailsLevelVoList;
    }

    public void setMhBoxDetailsLevelVoList(List<GiftEntity> mhBoxDetailsLevelVoList) {
        this.mhBoxDetailsLevelVoList = mhBoxDetailsLevelVoList;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getLinkTwoThreeMainImage() {
        return linkTwoThreeMainImage;
    }

    public void setLinkTwoThreeMainImage(String linkTwoThreeMainImage) {
        this.linkTwoThreeMainImage = linkTwoThreeMainImage;
    }

    public String getIsBuyFullReturn() {
        return isBuyFullReturn;
    }

    public void setIsBuyFullReturn(String isBuyFullReturn) {
        this.isBuyFullReturn = isBuyFullReturn;
    }

    public String getNoBuyFullReturnMainImage() {
        return noBuyFullReturnMainImage;
    }

    public void setNoBuyFullReturnMainImage(String noBuyFullReturnMainImage) {
        this.noBuyFullReturnMainImage = noBuyFullReturnMainImage;
    }

    public String getIsHaveLinkOne() {
        return isHaveLinkOne;
    }

    public void setIsHaveLinkOne(String isHaveLinkOne) {
        this.isHaveLinkOne = isHaveLinkOne;
    }

    public MhLinkOneVoBean getMhLinkOneVo() {
        return mhLinkOneVo;
    }

    public void setMhLinkOneVo(MhLinkOneVoBean mhLinkOneVo) {
        this.mhLinkOneVo = mhLinkOneVo;
    }

    public String getLinkFiveRule() {
        return linkFiveRule;
    }

    public void setLinkFiveRule(String linkFiveRule) {
        this.linkFiveRule = linkFiveRule;
    }

    public List<LinkFiveListVosBean> getLinkFiveListVos() {
        return linkFiveListVos;
    }

    public void setLinkFiveListVos(List<LinkFiveListVosBean> linkFiveListVos) {
        this.linkFiveListVos = linkFiveListVos;
    }

    /**
     * Static nested, so it can be created without an outer instance. It groups link one's
     * cash-back total, its own start flag and the per-day entries.
     */
    public static class MhLinkOneVoBean {
        /**
         * cashBackSumMoney : 12.10
         * isStartFullReturn : 1
         * mhCashBackListVoList : [{"cashBackMoney":"0","cashBackStatus":"0","cashBackStatusStr":"升级领取","days":3,"cashBackStatusImage":"https","daysStr":"升级领取"},{"cashBackMoney":"1.80","cashBackStatus":"1","cashBackStatusStr":"可领取","days":2,"cashBackStatusImage":"https","daysStr":"第一天(明日可领)"},{"cashBackMoney":"4.00","cashBackStatus":"1","cashBackStatusStr":"可领取","days":1,"cashBackStatusImage":"https","daysStr":"第二天(明日可领)"},{"cashBackMoney":"6.30","cashBackStatus":"1","cashBackStatusStr":"可领取","days":0,"cashBackStatusImage":"https","daysStr":"第三天(明日可领)"}]
         */

        private String cashBackSumMoney;
        /**
         * Read as a boolean through isStartFullReturn(), which uses the same exact-"1" rule.
         */
        private String isStartFullReturn;
        private List<MhCashBackListVoListBean> mhCashBackListVoList;

        public boolean isStartFullReturn() {
            return "1".equals(isStartFullReturn);
        }

        /**
         * Returned as stored. This class does not compute it from the per-day entries.
         */
        public String getCashBackSumMoney() {
            return cashBackSumMoney;
        }

        public void setCashBackSumMoney(String cashBackSumMoney) {
            this.cashBackSumMoney = cashBackSumMoney;
        }

        public String getIsStartFullReturn() {
            return isStartFullReturn;
        }

        public void setIsStartFullReturn(String isStartFullReturn) {
            this.isStartFullReturn = isStartFullReturn;
        }

        public List<MhCashBackListVoListBean> getMhCashBackListVoList() {
            return mhCashBackListVoList;
        }

        public void setMhCashBackListVoList(List<MhCashBackListVoListBean> mhCashBackListVoList) {
            this.mhCashBackListVoList = mhCashBackListVoList;
        }

        /**
         * One cash-back entry. Money and status are text, while days is an int.
         */
        public static class MhCashBackListVoListBean {
            /**
             * cashBackMoney : 0
             * cashBackStatus : 0
             * cashBackStatusStr : 升级领取
             * days : 3
             * cashBackStatusImage : https
             * daysStr : 升级领取
             */

            private String cashBackMoney;
            private String cashBackStatus;
            private String cashBackStatusStr;
            /**
             * Primitive, so an absent value reads 0, and 0 is also a real value in the sample data
             * above.
             */
            private int days;
            private String cashBackStatusImage;
            /**
             * Display text kept separately from the numeric days, and never derived from it here.
             */
            private String daysStr;

            public String getDaysStr() {
                return daysStr;
            }

            public void setDaysStr(String daysStr) {
                this.daysStr = daysStr;
            }

            public int getDays() {
                return days;
            }

            public void setDays(int days) {
                this.days = days;
            }

            public String getCashBackStatus() {
                return cashBackStatus;
            }

            public void setCashBackStatus(String cashBackStatus) {
                this.cashBackStatus = cashBackStatus;
            }

            public String getCashBackStatusStr() {
                return cashBackStatusStr;
            }

            public void setCashBackStatusStr(String cashBackStatusStr) {
                this.cashBackStatusStr = cashBackStatusStr;
            }

            public String getCashBackMoney() {
                return cashBackMoney;
            }

            public void setCashBackMoney(String cashBackMoney) {
                this.cashBackMoney = cashBackMoney;
            }

            public String getCashBackStatusImage() {
                return cashBackStatusImage;
            }

            public void setCashBackStatusImage(String cashBackStatusImage) {
                this.cashBackStatusImage = cashBackStatusImage;
            }
        }
    }

    public static class LinkFiveListVosBean {

    }
}
