package com.telvito.qyyz.entity.response;

import java.io.Serializable;

/**
 * A goods SKU: its attribute text (attrPath), prices (cash text, beans) and the stock count. The
 * app also fills one locally (no-arg constructor) to show or pay for a chosen goods.
 */
public class AttributeEntity implements Serializable {

    private int id;
    private String goodsName;
    private String icon;
    private String attrPath;
    /**
     * priceCash is display text, while priceFb is an int count of beans; never parse one as the
     * other.
     */
    private String priceCash;
    private int priceFb;
    /**
     * count 0 means no stock for this SKU.
     */
    private int count;

    /**
     * Fields not set on a hand-built instance keep their defaults: null for the Strings, 0 for id,
     * priceFb and count.
     */
    public AttributeEntity() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getAttrPath() {
        return attrPath;
    }

    public void setAttrPath(String attrPath) {
        this.attrPath = attrPath;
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
