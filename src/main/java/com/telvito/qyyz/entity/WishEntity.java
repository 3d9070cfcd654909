package com.telvito.qyyz.entity;

/**
 * A wish of the wish pool (goods and brand the user asked for). select (edit mode) and onClick
 * (marked for removal) are screen state.
 */
public class WishEntity {

    private String id;
    private String goodsName;
    private String brand;
    private String createDate;
    private transient boolean select;
    private transient boolean onClick;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isOnClick() {
        return onClick;
    }

    public void setOnClick(boolean onClick) {
        this.onClick = onClick;
    }
}
