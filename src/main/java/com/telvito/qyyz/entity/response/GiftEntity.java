/*
 * Models a box level as a small tree: a GiftEntity holds the level's rank, its icon, its odds text
 * and the list of GoodsVosBean goods. Each goods carries its own copy of rank and rank icon, so a
 * goods taken out of its level still has them; nothing here keeps the two copies in step. Both
 * classes implement Serializable, which the level lists inside ConfigEntity and CaseEntity depend
 * on when those are written out.
 */
package com.telvito.qyyz.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * One level of a box (prizeRank with its icon and odds percent) and its goods.
 */
public class GiftEntity implements Serializable {

    private String prizeRank;
    private String prizeRankIcon;
    /**
     * Text, so odds must be parsed before they are summed or compared, and nothing here checks
     * that the levels of a box add up to any total.
     */
    private String percent;
    private List<GoodsVosBean> goodsVos;

    public String getPrizeRank() {
        return prizeRank;
    }

    public void setPrizeRank(String prizeRank) {
        this.prizeRank = prizeRank;
    }

    public String getPrizeRankIcon() {
        return prizeRankIcon;
    }

    public void setPrizeRankIcon(String prizeRankIcon) {
        this.prizeRankIcon = prizeRankIcon;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public List<GoodsVosBean> getGoodsVos() {
        return goodsVos;
    }

    public void setGoodsVos(List<GoodsVosBean> goodsVos) {
        this.goodsVos = goodsVos;
    }

    /**
     * A goods of a level; prizeRank and prizeRankIcon repeat its level.
     */
    public static class GoodsVosBean implements Serializable {

        private int id;
        private String name;
        private String icon;
        private String priceCash;
        private String priceOriginal;
        /**
         * Set separately from the level's own fields; changing the level's prizeRank does not
         * update these.
         */
        private String prizeRank;
        private String prizeRankIcon;

        public GoodsVosBean() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getPriceCash() {
            return priceCash;
        }

        public void setPriceCash(String priceCash) {
            this.priceCash = priceCash;
        }

        public String getPriceOriginal() {
            return priceOriginal;
        }

        public void setPriceOriginal(String priceOriginal) {
            this.priceOriginal = priceOriginal;
        }

        public String getPrizeRank() {
            return prizeRank;
        }

        public void setPrizeRank(String prizeRank) {
            this.prizeRank = prizeRank;
        }

        public String getPrizeRankIcon() {
            return prizeRankIcon;
        }

        public void setPrizeRankIcon(String prizeRankIcon) {
            this.prizeRankIcon = prizeRankIcon;
        }
    }
}
