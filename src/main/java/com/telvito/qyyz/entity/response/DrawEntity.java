/*
 * Holds one box card as mutable fields with a getter and setter each and no logic. The card's own
 * id is an int while boxId and boxPrice are text, so matching boxId against an int box id needs
 * conversion.
 */
package com.telvito.qyyz.entity.response;

/**
 * A box card (draw card) of the user or on offer: canGet tells whether it can still be claimed;
 * type is the card kind; boxId/boxPrice the box it opens.
 */
public class DrawEntity {

    private int id;
    private String name;
    private String type;
    private String boxId;
    private String boxIcon;
    private String boxPrice;
    /**
     * Both end dates are plain text and this class never parses or compares them, so any expiry
     * check must parse them first.
     */
    private String endDate;
    private String userEndDate;
    /**
     * Reads false until set, so a card whose flag was never filled counts as not claimable.
     */
    private boolean canGet;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public String getBoxIcon() {
        return boxIcon;
    }

    public void setBoxIcon(String boxIcon) {
        this.boxIcon = boxIcon;
    }

    public String getBoxPrice() {
        return boxPrice;
    }

    public void setBoxPrice(String boxPrice) {
        this.boxPrice = boxPrice;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getUserEndDate() {
        return userEndDate;
    }

    public void setUserEndDate(String userEndDate) {
        this.userEndDate = userEndDate;
    }

    public boolean isCanGet() {
        return canGet;
    }

    public void setCanGet(boolean canGet) {
        this.canGet = canGet;
    }
}
