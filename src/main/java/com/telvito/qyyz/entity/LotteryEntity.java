package com.telvito.qyyz.entity;

/**
 * Result of a starry sky draw: the chest drawn (chestId) and its award. position (chest group 0 to
 * 2) and index (slot in the group) are worked out by the app from the chest list.
 */
public class LotteryEntity {

    /**
     * chestId is text, so compare it with equals when looking it up in the chest list.
     */
    private String chestId;
    private String awardName;
    private String awardPicture;
    /**
     * Transient, so both start at 0, which is also a valid group and slot. An unset result cannot
     * be told apart from group 0, slot 0.
     */
    private transient int position;
    private transient int index;

    public String getChestId() {
        return chestId;
    }

    public void setChestId(String chestId) {
        this.chestId = chestId;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public String getAwardPicture() {
        return awardPicture;
    }

    public void setAwardPicture(String awardPicture) {
        this.awardPicture = awardPicture;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
