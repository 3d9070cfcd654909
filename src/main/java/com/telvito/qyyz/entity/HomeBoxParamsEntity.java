package com.telvito.qyyz.entity;

/**
 * One open option of a box in the box dialog: times is the draw count as text, discount the
 * reduction (empty when none), payOfficial a promotion label, daydayOpenBoxPrice the daily open
 * price.
 */
public class HomeBoxParamsEntity {

    /**
     * All four values are text as received. times and daydayOpenBoxPrice need parsing before
     * arithmetic, and an empty discount is text, not null.
     */
    private String times;
    private String discount;
    private String payOfficial;
    private String daydayOpenBoxPrice;

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getPayOfficial() {
        return payOfficial;
    }

    public void setPayOfficial(String payOfficial) {
        this.payOfficial = payOfficial;
    }

    public String getDaydayOpenBoxPrice() {
        return daydayOpenBoxPrice;
    }

    public void setDaydayOpenBoxPrice(String daydayOpenBoxPrice) {
        this.daydayOpenBoxPrice = daydayOpenBoxPrice;
    }
}
