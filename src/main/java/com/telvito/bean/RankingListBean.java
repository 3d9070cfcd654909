/*
 * Holds one response of the luck ranking screen in four parts: the current page of rows, the
 * user's own row, the previous period's rows and the remaining time. DataBean and MhRankVOBean
 * carry the same five fields but are separate types, so a row of one cannot be passed as the
 * other. The current rows come wrapped in Paging, while the previous period's rows are a bare list
 * inside PreviousPageBean.
 */
package com.telvito.bean;

import com.telvito.qyyz.entity.Paging;

import java.util.List;

/**
 * Luck ranking: the current page of ranks, the user's own rank (mhRankVO), the previous period
 * (podium) and the time left in the period in milliseconds.
 */
public class RankingListBean {

    /**
     * Its rows share the DataBean type with previousPage.data.
     */
    private Paging<DataBean> page;
    private MhRankVOBean mhRankVO;
    private PreviousPageBean previousPage;
    /**
     * Held as a long because an int of milliseconds tops out at 2,147,483,647, about 24.8 days, so
     * a longer period would overflow.
     */
    private long timeLeft;

    public Paging<DataBean> getPage() {
        return page;
    }

    public void setPage(Paging<DataBean> page) {
        this.page = page;
    }

    public MhRankVOBean getMhRankVO() {
        return mhRankVO;
    }

    public void setMhRankVO(MhRankVOBean mhRankVO) {
        this.mhRankVO = mhRankVO;
    }

    public PreviousPageBean getPreviousPage() {
        return previousPage;
    }

    public void setPreviousPage(PreviousPageBean previousPage) {
        this.previousPage = previousPage;
    }

    public long getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(long timeLeft) {
        this.timeLeft = timeLeft;
    }

    /**
     * One ranked user; rank starts at 1.
     */
    public static class DataBean {

        private int rank;
        private String phone;
        private String address;
        /**
         * Energy arrives as text, so any sorting or arithmetic on it needs parsing first.
         */
        private String energy;
        private String awardText;

        public int getRank() {
            return rank;
        }

        /**
         * No range check: any int is stored, including 0 or a negative value.
         */
        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getEnergy() {
            return energy;
        }

        public void setEnergy(String energy) {
            this.energy = energy;
        }

        public String getAwardText() {
            return awardText;
        }

        public void setAwardText(String awardText) {
            this.awardText = awardText;
        }
    }

    /**
     * The user's own rank; rank 0 means not on the list.
     */
    public static class MhRankVOBean {

        /**
         * Same fields as DataBean, but here rank follows its own rule for 0.
         */
        private int rank;
        private String phone;
        private String address;
        private String energy;
        private String awardText;

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getEnergy() {
            return energy;
        }

        public void setEnergy(String energy) {
            this.energy = energy;
        }

        public String getAwardText() {
            return awardText;
        }

        public void setAwardText(String awardText) {
            this.awardText = awardText;
        }
    }

    /**
     * Ranks of the previous period; the podium shows ranks 1 to 3.
     */
    public static class PreviousPageBean {

        /**
         * Nothing here bounds its size or order, so whoever reads it has to handle a list with
         * fewer than three entries, or null when it was never set.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }
    }
}
