/*
 * Holds the data for showing what a box contains: a box icon, two free text fields and a list of
 * goods, each with an icon, id, name, level icon, level name and cash price. The outer class and
 * the nested goods type are plain holders with getters and setters; only the price getter reshapes
 * its value before returning it.
 */
package com.telvito.qyyz.entity;

import android.text.TextUtils;

import java.util.List;

public class OpenBoxShowGoods {

    private String boxIcon;
    /**
     * Null until setGoodsDetailsVoList is called; the getter returns this same list reference.
     */
    private List<GoodsDetailsVoListDTO> goodsDetailsVoList;
    private String official1;
    private String official2;

    public String getBoxIcon() {
        return boxIcon;
    }

    public void setBoxIcon(String boxIcon) {
        this.boxIcon = boxIcon;
    }

    public List<GoodsDetailsVoListDTO> getGoodsDetailsVoList() {
        return goodsDetailsVoList;
    }

    public void setGoodsDetailsVoList(List<GoodsDetailsVoListDTO> goodsDetailsVoList) {
        this.goodsDetailsVoList = goodsDetailsVoList;
    }

    public String getOfficial1() {
        return official1;
    }

    public void setOfficial1(String official1) {
        this.official1 = official1;
    }

    public String getOfficial2() {
        return official2;
    }

    public void setOfficial2(String official2) {
        this.official2 = official2;
    }

    public static class GoodsDetailsVoListDTO {

        private String icon;
        private String id;
        private String name;
        private String levelIcon;
        private String levelName;
        private String priceCash;

        public String getLevelIcon() {
            return levelIcon;
        }

        public void setLevelIcon(String levelIcon) {
            this.levelIcon = levelIcon;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPriceCash() {
            // Returns "" for a null or empty price, otherwise only the text before the first dot,
            // so "12.50" becomes "12" and "8" stays "8"; the stored value itself is left
            // unchanged.
            return TextUtils.isEmpty(priceCash) ? "" : priceCash.split("\\.")[0];
        }

        public void setPriceCash(String priceCash) {
            this.priceCash = priceCash;
        }
    }


}
