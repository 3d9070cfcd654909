package com.telvito.bean;

import android.graphics.Bitmap;

import java.util.List;

/**
 * State of the flip card activity: the cards with their prizes, the flips left and the repeat box
 * count. prizeBmpList and prizeNameList are not sent by the server; ApiHttpUtil fills them in card
 * order before the dialog is shown, so they are transient.
 */
public class FlipCardInfoBean {

    private int activityId;
    private int surplusCardNum; // flips left
    private int againBoxNum;
    private String brandRule;
    /**
     * Card order matters. prizeBmpList and prizeNameList are filled by the same positions, so
     * reordering this list after they are filled pairs images and names with the wrong cards.
     */
    private List<ListMhPokerCardBean> listMhPokerCard;
    /**
     * Gson and Java serialization skip transient fields, so these stay null after parsing until
     * they are set.
     */
    private transient List<Bitmap> prizeBmpList;
    private transient List<String> prizeNameList;

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getSurplusCardNum() {
        return surplusCardNum;
    }

    public void setSurplusCardNum(int surplusCardNum) {
        this.surplusCardNum = surplusCardNum;
    }

    public int getAgainBoxNum() {
        return againBoxNum;
    }

    public void setAgainBoxNum(int againBoxNum) {
        this.againBoxNum = againBoxNum;
    }

    public String getBrandRule() {
        return brandRule;
    }

    public void setBrandRule(String brandRule) {
        this.brandRule = brandRule;
    }

    public List<ListMhPokerCardBean> getListMhPokerCard() {
        return listMhPokerCard;
    }

    public void setListMhPokerCard(List<ListMhPokerCardBean> listMhPokerCard) {
        this.listMhPokerCard = listMhPokerCard;
    }

    /**
     * Null until filled, so read it only after the prize images are loaded.
     */
    public List<Bitmap> getPrizeBmpList() {
        return prizeBmpList;
    }

    public void setPrizeBmpList(List<Bitmap> prizeBmpList) {
        this.prizeBmpList = prizeBmpList;
    }

    public List<String> getPrizeNameList() {
        return prizeNameList;
    }

    public void setPrizeNameList(List<String> prizeNameList) {
        this.prizeNameList = prizeNameList;
    }

    /**
     * One card; openCard marks a card the user already turned.
     */
    public static class ListMhPokerCardBean {

        private String prizeName;
        private String prizeImg;
        /**
         * Defaults to false, so a card without the flag counts as not yet turned.
         */
        private boolean openCard;

        public String getPrizeName() {
            return prizeName;
        }

        public void setPrizeName(String prizeName) {
            this.prizeName = prizeName;
        }

        public String getPrizeImg() {
            return prizeImg;
        }

        public void setPrizeImg(String prizeImg) {
            this.prizeImg = prizeImg;
        }

        public boolean isOpenCard() {
            return openCard;
        }

        public void setOpenCard(boolean openCard) {
            this.openCard = openCard;
        }
    }
}
