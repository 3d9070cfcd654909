/*
 * One payment-method option: its raw label, display value, dict value, style and default flag.
 * getDictLabel turns the label into an int code.
 */
package com.telvito.qyyz.entity.response;

public class PaymentEntity {

    private String cssClass;
    private String dictLabel;
    private String dictLabelValue;
    private String dictValue;
    private String isDefault;

    public String getCssClass() {
        return cssClass;
    }

    public void setCssClass(String cssClass) {
        this.cssClass = cssClass;
    }

    /**
     * Maps the label text to a code, so "ali_pay_cmb_switch" gives 5. dictLabel must be set first,
     * because a switch on a null String throws NullPointerException.
     */
    public int getDictLabel() {
        switch (dictLabel) {
//            微信
            case "wx_pay_switch":
                return 2;
//            支付宝
            case "ali_pay_switch":
                return 1;
//            cmb 微信
            case "wx_pay_cmb_switch":
                return 4;
//            cmb 支付宝
            case "ali_pay_cmb_switch":
                return 5;
//            hsty 支付宝
            case "hsty_ali_switch":
                return 7;
            // Any other label, including one that differs only in case, gives 0.
            default:
                return 0;
        }
    }

    /**
     * Stores the raw text; no getter returns it, only the mapped code.
     */
    public void setDictLabel(String dictLabel) {
        this.dictLabel = dictLabel;
    }

    public String getDictLabelValue() {
        return dictLabelValue;
    }

    public void setDictLabelValue(String dictLabelValue) {
        this.dictLabelValue = dictLabelValue;
    }

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
