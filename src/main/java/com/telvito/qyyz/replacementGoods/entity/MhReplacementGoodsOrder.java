package com.telvito.qyyz.replacementGoods.entity;

/**
 * A past replacement order: the goods got (icon), the goods it took (needCount, as text), order
 * number and time.
 */
public class MhReplacementGoodsOrder {

    private String orderNo;
    private String icon;
    /**
     * Text, not a number; users of this class must allow null or non-numeric values.
     */
    private String needCount;
    /**
     * Kept as the received text; this class neither parses nor formats it.
     */
    private String updateDate;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNeedCount() {
        return needCount;
    }

    public void setNeedCount(String needCount) {
        this.needCount = needCount;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
