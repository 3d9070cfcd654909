package com.telvito.qyyz.entity;

/**
 * Payment order created for the CMB (China Merchants Bank) or the Huishouyin Alipay channel: the
 * order to poll (orderId, orderNo, orderType), the CMB mini program id and its page query (url),
 * and the QR code pages (qrCode, codeUrl).
 */
public class ZSPayEntity {

    /**
     * All fields are Strings, including orderId, so ids are passed on as received text. A field
     * the answer omits stays null, so check the ones the chosen channel needs before use.
     */
    private String orderId;
    private String orderNo;
    private String orderType;
    private String cmbMiniAppId;
    private String url;
    private String qrCode;
    private String codeUrl;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public String getCmbMiniAppId() {
        return cmbMiniAppId;
    }

    public void setCmbMiniAppId(String cmbMiniAppId) {
        this.cmbMiniAppId = cmbMiniAppId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getCodeUrl() {
        return codeUrl;
    }

    public void setCodeUrl(String codeUrl) {
        this.codeUrl = codeUrl;
    }
}
