/*
 * Carries the answer to a bean-for-gift exchange, where giftType decides which fields matter. The
 * rest keep their defaults: 0 for the ints and null for the Strings and the list. The box fields
 * id, name, icon, price and levelList can also be written through setters after the answer is
 * read.
 */
package com.telvito.qyyz.entity;

import com.telvito.qyyz.entity.response.GiftEntity;

import java.util.List;

/**
 * Result of exchanging beans for a gift. giftType "1"/"2" stock goods, "4" a box draw with couponId
 * and multiCount, "5" a box (boxId; the app then copies the box's id, name, icon, price and levels
 * in), "6" more.
 */
public class MhBeanExchangeEntity {

    /**
     * The code is held as text, so compare it with equals against the quoted codes such as "5",
     * not as a number.
     */
    private String giftType;
    /**
     * Only meaningful for giftType "5"; it is 0 when absent.
     */
    private int boxId;
    /**
     * couponId and multiCount belong together and apply to giftType "4".
     */
    private int couponId;
    private int multiCount;
    private int id;
    private String name;
    private String icon;
    private String price;
    /**
     * The box levels as GiftEntity items. The list is null unless the answer or a setter fills it.
     */
    private List<GiftEntity> levelList;

    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public int getBoxId() {
        return boxId;
    }

    public void setBoxId(int boxId) {
        this.boxId = boxId;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public int getMultiCount() {
        return multiCount;
    }

    public void setMultiCount(int multiCount) {
        this.multiCount = multiCount;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<GiftEntity> getLevelList() {
        return levelList;
    }

    public void setLevelList(List<GiftEntity> levelList) {
        this.levelList = levelList;
    }
}
