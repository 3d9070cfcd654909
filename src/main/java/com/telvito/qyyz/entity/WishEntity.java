package com.telvito.qyyz.entity;

/**
 * A wish of the wish pool (goods and brand the user asked for). select and onClick are screen
 * state: select is true while the list is browsed (WishActivity starts browsing; false in its
 * manage mode, where a row can be ticked), onClick marks a row ticked for removal.
 */
public class WishEntity {

    private String id;
    private String goodsName;
    private String brand;
    private String createDate;
    /**
     * Both flags are transient, so Java serialization and any serializer honouring the modifier
     * skip them. A new WishEntity starts browsing (select true) with no row ticked (onClick
     * false).
     */
    private transient boolean select = true;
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
