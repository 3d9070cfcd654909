package com.telvito.qyyz.entity;

/**
 * Request body selling stock for beans: count units of the stock record id, which belongs to box
 * boxId (empty when not known).
 */
public class SellGoodsEntity {

    private String count;
    private String id;
    private String boxId;

    /**
     * Argument order is count, id, boxId; all three are Strings, so swapping two of them still
     * compiles.
     */
    public SellGoodsEntity(String count, String id, String boxId) {
        this.count = count;
        this.id = id;
        this.boxId = boxId;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }
}
