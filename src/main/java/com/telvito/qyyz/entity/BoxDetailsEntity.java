/*
 * Holds either one order or one label-and-value row of the detail screen. The class has private
 * fields with matching accessors and no logic, so an instance holds exactly what was set or
 * parsed. Text fields stay null when absent, the two booleans stay false and goodsFbCount stays
 * 0.0.
 */
package com.telvito.qyyz.entity;

/**
 * Order detail of a box or goods order. The same class also serves as one "title: value" row of the
 * detail list, built with the two-string constructor; the presenter sets title and subtitle of the
 * order itself from its status. Flags and amounts keep the server's text form; isDaydayOpenBox and
 * needKdPrice are JSON booleans.
 */
public class BoxDetailsEntity {

    /**
     * Shared by both uses: the label on a row and the headline on an order. Code reading it must
     * know which kind of instance it holds.
     */
    private String title;
    private String subtitle;
    private String id; // order id, numeric text
    private String orderNo;
    private String orderType; // "1" box draw, "3" cash purchase, other: bean purchase
    private String orderStatus; // "1" unpaid ... "5"
    private String orderTime;
    /**
     * Amounts are kept as the server's text. Parse them before doing arithmetic, and expect null
     * when the key is missing.
     */
    private String orderPrice;
    private String totalPrice;
    /**
     * This is text, while goodsFbCount is a double. Convert before comparing the two.
     */
    private String orderFbCount;
    private String payType;
    private String payTime;
    /**
     * Dates and times stay strings in the server's format. No parsing or time-zone handling
     * happens here.
     */
    private String createDate;
    private String updateDate;
    private String failureTime;
    /**
     * Box fields and the goods fields below share one class. Nothing here enforces that only one
     * set is filled.
     */
    private String boxId;
    private String name;
    private String boxIcon;
    private String boxPrice;
    private String boxType;
    private String boxType1;
    private String count;
    /**
     * These flags are in text form, so test them by string comparison, not as booleans.
     */
    private String isMultiOpen;
    private String isCashBackOrder;
    /**
     * A primitive boolean, so an absent key leaves it false and false cannot be told apart from
     * missing.
     */
    private boolean isDaydayOpenBox;
    private String userCouponDiscountType;
    private String goodsId;
    private String goodsName;
    private String goodsIcon;
    private String goodsPrice;
    /**
     * A double, so an absent value reads as 0.0 rather than null, unlike the text amounts.
     */
    private double goodsFbCount;
    private String skuValue;
    /**
     * Nothing in this class ties this flag to kdPrice or kdPriceName; each is set on its own.
     */
    private boolean needKdPrice;
    private String kdPrice;
    private String kdPriceName;
    private KdStateEntity.TracesBean kdState; // latest logistics step
    /**
     * Recipient details are plain text, with no validation or formatting here.
     */
    private String contacts;
    private String phone;
    private String addressOnly;

    /**
     * The no-argument constructor, which Gson uses when present, so fields absent from the JSON
     * keep their Java defaults.
     */
    public BoxDetailsEntity() {
    }

    /**
     * One row of the order detail list: a label and its value.
     */
    public BoxDetailsEntity(String title, String subtitle) {
        // Only title and subtitle are set. Every order field of a row instance stays null or
        // false, so a row must not be passed where a full order is expected.
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getOrderFbCount() {
        return orderFbCount;
    }

    public void setOrderFbCount(String orderFbCount) {
        this.orderFbCount = orderFbCount;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getFailureTime() {
        return failureTime;
    }

    public void setFailureTime(String failureTime) {
        this.failureTime = failureTime;
    }

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getBoxType() {
        return boxType;
    }

    public void setBoxType(String boxType) {
        this.boxType = boxType;
    }

    public String getBoxType1() {
        return boxType1;
    }

    public void setBoxType1(String boxType1) {
        this.boxType1 = boxType1;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getIsMultiOpen() {
        return isMultiOpen;
    }

    public void setIsMultiOpen(String isMultiOpen) {
        this.isMultiOpen = isMultiOpen;
    }

    public String getIsCashBackOrder() {
        return isCashBackOrder;
    }

    public void setIsCashBackOrder(String isCashBackOrder) {
        this.isCashBackOrder = isCashBackOrder;
    }

    /**
     * Named getIs rather than is because the field itself begins with "is". Gson binds the field
     * name, so the JSON key is isDaydayOpenBox whatever this getter is called.
     */
    public boolean getIsDaydayOpenBox() {
        return isDaydayOpenBox;
    }

    public void setIsDaydayOpenBox(boolean isDaydayOpenBox) {
        this.isDaydayOpenBox = isDaydayOpenBox;
    }

    public String getUserCouponDiscountType() {
        return userCouponDiscountType;
    }

    public void setUserCouponDiscountType(String userCouponDiscountType) {
        this.userCouponDiscountType = userCouponDiscountType;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsIcon() {
        return goodsIcon;
    }

    public void setGoodsIcon(String goodsIcon) {
        this.goodsIcon = goodsIcon;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public double getGoodsFbCount() {
        return goodsFbCount;
    }

    public void setGoodsFbCount(double goodsFbCount) {
        this.goodsFbCount = goodsFbCount;
    }

    public String getSkuValue() {
        return skuValue;
    }

    public void setSkuValue(String skuValue) {
        this.skuValue = skuValue;
    }

    /**
     * Reads the flag only; deciding whether kdPrice applies is left to the caller.
     */
    public boolean isNeedKdPrice() {
        return needKdPrice;
    }

    public void setNeedKdPrice(boolean needKdPrice) {
        this.needKdPrice = needKdPrice;
    }

    public String getKdPrice() {
        return kdPrice;
    }

    public void setKdPrice(String kdPrice) {
        this.kdPrice = kdPrice;
    }

    public String getKdPriceName() {
        return kdPriceName;
    }

    public void setKdPriceName(String kdPriceName) {
        this.kdPriceName = kdPriceName;
    }

    /**
     * Returns the stored step object itself, so changes made through it show in this order.
     */
    public KdStateEntity.TracesBean getKdState() {
        return kdState;
    }

    public void setKdState(KdStateEntity.TracesBean kdState) {
        this.kdState = kdState;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Holds only the address; contacts and phone are separate fields.
     */
    public String getAddressOnly() {
        return addressOnly;
    }

    public void setAddressOnly(String addressOnly) {
        this.addressOnly = addressOnly;
    }
}
