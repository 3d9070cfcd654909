package com.telvito.qyyz.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's stock (goods or boxes) and the total count.
 */
public class StockEntity {

    /**
     * totalCount covers every record, not only this page, so data.size() below totalCount means
     * more pages remain. data stays null if the answer omits it.
     */
    private List<DataBean> data;
    private int totalCount;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * A stock record: count units of goods or box id (a box record also carries boxId, the order
     * that bought it (boxOrderId, boxOrderNo) and boxType, true for a group box). csFb is the beans
     * one unit sells for.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String name;
        private String icon;
        /**
         * count is units held and csFb the beans per unit, so selling 3 units with csFb 20 yields
         * 60 beans.
         */
        private int count;
        private int csFb;
        /**
         * On a goods record the box fields hold null, 0, null and false unless the answer fills
         * them.
         */
        private String boxId;
        private int boxOrderId;
        private String boxOrderNo;
        /**
         * boxType false is also what a goods record holds, so this flag alone does not tell a
         * goods record from a box.
         */
        private boolean boxType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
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

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getCsFb() {
            return csFb;
        }

        public void setCsFb(int csFb) {
            this.csFb = csFb;
        }

        public String getBoxId() {
            return boxId;
        }

        public void setBoxId(String boxId) {
            this.boxId = boxId;
        }

        public int getBoxOrderId() {
            return boxOrderId;
        }

        public void setBoxOrderId(int boxOrderId) {
            this.boxOrderId = boxOrderId;
        }

        public String getBoxOrderNo() {
            return boxOrderNo;
        }

        public void setBoxOrderNo(String boxOrderNo) {
            this.boxOrderNo = boxOrderNo;
        }

        public boolean getBoxType() {
            return boxType;
        }

        public void setBoxType(boolean boxType) {
            this.boxType = boxType;
        }
    }
}
