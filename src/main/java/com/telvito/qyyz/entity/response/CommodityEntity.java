/*
 * Holds one mall goods as mutable fields with a getter and setter each and no logic, plus nested
 * list types. The SKU choice is kept as a tree: each GoodsAttrKeyVosDTO carries one attribute
 * name, the list of its GoodsAttrValVosDTO values and its own targetId, so a full choice has one
 * targetId per attribute key. Cash and original prices are text while priceFb, count and sales are
 * ints. The sale and collect flags are text as well.
 */
package com.telvito.qyyz.entity.response;

import java.util.List;

/**
 * A mall goods with its SKU attributes and banners. isOnSale and isCollect are "1"/"0"; relationBox
 * tells whether a box (relationBoxId...) is sold with it; ptypeId and typeId are its categories.
 */
public class CommodityEntity {

    private int id;
    private String name;
    private String icon;
    private String details;
    private String priceCash;
    /**
     * Beans price as an int, while priceCash and priceOriginal stay text; bean totals can be
     * summed directly, cash amounts must be parsed first.
     */
    private int priceFb;
    private String priceOriginal;
    /**
     * Reads 0 until set, which cannot be told apart from a real stock of zero.
     */
    private int count;
    private int sales;
    /**
     * Both flags are the text "1" or "0", so test them with equals on the string; a null value, as
     * before setting, matches neither.
     */
    private String isOnSale;
    private String isCollect;
    private int ptypeId;
    private int typeId;
    /**
     * The related box is kept as flat sibling fields rather than a nested object; until set,
     * relationBoxId reads 0 and the three text fields null, so check relationBox before reading
     * them.
     */
    private boolean relationBox;
    private int relationBoxId;
    private String relationBoxName;
    private String relationBoxIcon;
    private String relationBoxPrice;
    /**
     * Both lists read null until set, and their getters return the lists themselves, so a change
     * made through a getter shows in this object.
     */
    private List<GoodsAttrKeyVosDTO> goodsAttrKeyVos;
    private List<GoodsBannerVosDTO> goodsBannerVos;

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

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getPriceCash() {
        return priceCash;
    }

    public void setPriceCash(String priceCash) {
        this.priceCash = priceCash;
    }

    public int getPriceFb() {
        return priceFb;
    }

    public void setPriceFb(int priceFb) {
        this.priceFb = priceFb;
    }

    public String getPriceOriginal() {
        return priceOriginal;
    }

    public void setPriceOriginal(String priceOriginal) {
        this.priceOriginal = priceOriginal;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public String getIsOnSale() {
        return isOnSale;
    }

    public void setIsOnSale(String isOnSale) {
        this.isOnSale = isOnSale;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public int getPtypeId() {
        return ptypeId;
    }

    public void setPtypeId(int ptypeId) {
        this.ptypeId = ptypeId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public boolean isRelationBox() {
        return relationBox;
    }

    public void setRelationBox(boolean relationBox) {
        this.relationBox = relationBox;
    }

    public int getRelationBoxId() {
        return relationBoxId;
    }

    public void setRelationBoxId(int relationBoxId) {
        this.relationBoxId = relationBoxId;
    }

    public String getRelationBoxName() {
        return relationBoxName;
    }

    public void setRelationBoxName(String relationBoxName) {
        this.relationBoxName = relationBoxName;
    }

    public String getRelationBoxIcon() {
        return relationBoxIcon;
    }

    public void setRelationBoxIcon(String relationBoxIcon) {
        this.relationBoxIcon = relationBoxIcon;
    }

    public String getRelationBoxPrice() {
        return relationBoxPrice;
    }

    public void setRelationBoxPrice(String relationBoxPrice) {
        this.relationBoxPrice = relationBoxPrice;
    }

    public List<GoodsAttrKeyVosDTO> getGoodsAttrKeyVos() {
        return goodsAttrKeyVos;
    }

    public void setGoodsAttrKeyVos(List<GoodsAttrKeyVosDTO> goodsAttrKeyVos) {
        this.goodsAttrKeyVos = goodsAttrKeyVos;
    }

    public List<GoodsBannerVosDTO> getGoodsBannerVos() {
        return goodsBannerVos;
    }

    public void setGoodsBannerVos(List<GoodsBannerVosDTO> goodsBannerVos) {
        this.goodsBannerVos = goodsBannerVos;
    }

    /**
     * One attribute (for example colour) and its values; targetId is the value the user picked.
     */
    public static class GoodsAttrKeyVosDTO {

        private String attrName;
        private List<GoodsAttrValVosDTO> goodsAttrValVos;
        /**
         * An int, so it reads 0 until set rather than null; an unpicked key can be told apart from
         * a picked one only if no value id is 0.
         */
        private int targetId;

        public String getAttrName() {
            return attrName;
        }

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public List<GoodsAttrValVosDTO> getGoodsAttrValVos() {
            return goodsAttrValVos;
        }

        public void setGoodsAttrValVos(List<GoodsAttrValVosDTO> goodsAttrValVos) {
            this.goodsAttrValVos = goodsAttrValVos;
        }

        public int getTargetId() {
            return targetId;
        }

        public void setTargetId(int targetId) {
            this.targetId = targetId;
        }

        /**
         * One value of an attribute.
         */
        public static class GoodsAttrValVosDTO {

            private int id;
            private String attrValue;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAttrValue() {
                return attrValue;
            }

            public void setAttrValue(String attrValue) {
                this.attrValue = attrValue;
            }
        }
    }

    /**
     * A banner picture of the goods.
     */
    public static class GoodsBannerVosDTO {

        /**
         * The only field of the banner, so a banner list carries nothing but picture strings.
         */
        private String picture;

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }
}
