/*
 * Wraps one page of collected goods as a bare list of records with no paging counters, so the size
 * of a page is only the size of its list.
 */
package com.telvito.qyyz.entity.response;

import java.util.List;

/**
 * One page of the user's collected goods.
 */
public class CollectionEntity {

    /**
     * Reads null until set; getData returns this list itself, so changes made through it change
     * this object.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A collected goods; id is the collection record, goodsId the goods.
     */
    public static class DataBean {

        private int id;
        private int goodsId;
        private String goodsName;
        private String icon;
        /**
         * Both prices are kept as text here, unlike CommodityEntity where priceFb is an int, so a
         * value moved between the two needs conversion.
         */
        private String priceCash;
        private String priceFb;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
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

        /**
         * Returns text, so parse it before comparing or adding bean amounts.
         */
        public String getPriceFb() {
            return priceFb;
        }

        public void setPriceFb(String priceFb) {
            this.priceFb = priceFb;
        }
    }
}
