/*
 * Models a list of orders, each a DataBean whose fields are mostly strings set through setters.
 * Several getters substitute defaults for empty values, and the box-type getters parse boxType as
 * an integer. getBoxType and getBoxType1 also write a default back into boxType, so calling one of
 * them changes what getBoxTypes returns afterwards. getStatus derives a label from the numeric
 * orderStatus on its own, separate from orderStatusName.
 */
package com.telvito.qyyz.entity;

import android.text.TextUtils;

import java.util.List;

//订单
public class OrderEntity {


    /**
     * Null until setData is called; getData hands back this same list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String address;
        private String boxId;
        private String boxType;
        private String count;
        private String fbPricePayType;
        private String goodsFbCount;
        private String goodsId;
        private String icon;
        private String id;
        private String isBoxOrder;
        private String isMultiOpen;
        private String name;
        private String orderFbCount;
        private String orderNo;
        /**
         * Unlike price, which stays a string, orderPrice and totalPrice are held as doubles and
         * read 0.0 until set.
         */
        private double orderPrice;
        private int orderStatus;
        private String orderStatusName;
        private String orderTime;
        private String orderType;
        private String price;
        private double totalPrice;

        private String isDayDayOpenBox; //是否天天赠送宝箱
        private  String isCashBackOrder; //0否,1是
        private String skuValue;

        public String getIsCashBackOrder() {
            return isCashBackOrder;
        }

        public void setIsCashBackOrder(String isCashBackOrder) {
            this.isCashBackOrder = isCashBackOrder;
        }

        public String getIsDayDayOpenBox() {
            return isDayDayOpenBox;
        }

        public void setIsDayDayOpenBox(String isDayDayOpenBox) {
            this.isDayDayOpenBox = isDayDayOpenBox;
        }

        /**
         * Reads the needKdPrice flag declared further down; it is false until setNeedKdPrice(true)
         * is called.
         */
        public boolean isNeedKdPrice() {
            return needKdPrice;
        }

        public void setNeedKdPrice(boolean needKdPrice) {
            this.needKdPrice = needKdPrice;
        }

        private boolean needKdPrice;//是否需要快递费

        public boolean getGetIsDaydayOpenBox() {
            // True only when the stored value is exactly "1"; null, empty or any other text such
            // as "0" gives false.
            return  TextUtils.isEmpty(isDayDayOpenBox) ? false:isDayDayOpenBox.equals("1");
        }

        /**
         * Writes the same isDayDayOpenBox field as setIsDayDayOpenBox, so either setter affects
         * both getters.
         */
        public void setGetIsDaydayOpenBox(String isDayDayOpenBox) {
            this.isDayDayOpenBox = isDayDayOpenBox;
        }

        public String getIsMultiOpen() {
            return isMultiOpen;
        }

        public void setIsMultiOpen(String isMultiOpen) {
            this.isMultiOpen = isMultiOpen;
        }

        /**
         * Mutates the field before answering: an empty boxType is stored as "1", and "7" is also
         * rewritten to "1", then the result is whether the parsed number exceeds 1. For example
         * "3" gives true, while "7" and "" give false and leave "1" in the field.
         */
        public boolean getBoxType() {
            if (TextUtils.isEmpty(boxType)){
                boxType = "1";
            }
            if (boxType.equals("7")){
                boxType = "1";
            }
            // By here boxType cannot be empty, so only the parse and comparison decide;
            // non-numeric text makes Integer.parseInt throw NumberFormatException.
            return TextUtils.isEmpty(boxType) ? false : Integer.parseInt(boxType) > 1 ;
        }

        /**
         * Same as getBoxType but without the "7" rewrite, so "7" gives true here; an empty value
         * is still stored back as "1".
         */
        public boolean getBoxType1() {
            if (TextUtils.isEmpty(boxType)){
                boxType = "1";
            }

            return TextUtils.isEmpty(boxType) ? false : Integer.parseInt(boxType) > 1 ;
        }

        public int getBoxTypes() {
            // Reads without writing: empty gives 1, otherwise the parsed number, which reflects
            // any rewrite done by an earlier getBoxType call.
            return TextUtils.isEmpty(boxType) ? 1 : Integer.parseInt(boxType);
        }

        public void setBoxType(String boxType) {
            this.boxType = boxType;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getSkuValue() {
            // Null becomes "", so callers never receive null from this getter.
            return skuValue == null ? "" : skuValue;
        }

        public void setSkuValue(String skuValue) {
            this.skuValue = skuValue;
        }

        public String getGoodsFbCount() {
            return goodsFbCount;
        }

        public void setGoodsFbCount(String goodsFbCount) {
            this.goodsFbCount = goodsFbCount;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBoxId() {
            return boxId;
        }

        public void setBoxId(String boxId) {
            this.boxId = boxId;
        }

        public String getCount() {
            // An empty or null count reads as "1".
            return TextUtils.isEmpty(count) ? "1" : count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getFbPricePayType() {
            return fbPricePayType;
        }

        public void setFbPricePayType(String fbPricePayType) {
            this.fbPricePayType = fbPricePayType;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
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

        public String getIsBoxOrder() {
            return isBoxOrder;
        }

        public void setIsBoxOrder(String isBoxOrder) {
            this.isBoxOrder = isBoxOrder;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrderFbCount() {
            return orderFbCount;
        }

        public void setOrderFbCount(String orderFbCount) {
            this.orderFbCount = orderFbCount;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public double getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(double orderPrice) {
            this.orderPrice = orderPrice;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getStatus(){
            // Maps orderStatus 1 to 5 onto fixed status labels, and anything else, including the
            // default 0, onto the unknown label.
            switch (orderStatus){
                case 1:return "待付款";
                case 2:return "已取消";
                case 3:return "待发货";
                case 4:return "待收货";
                case 5:return "已完成";
                default:return "未知";
            }
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public void setOrderStatusName(String orderStatusName) {
            this.orderStatusName = orderStatusName;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getOrderType() {
            // An empty or null orderType reads as "3".
            return TextUtils.isEmpty(orderType) ? "3" : orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }
    }
}
