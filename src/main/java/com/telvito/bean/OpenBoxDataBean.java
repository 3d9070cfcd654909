package com.telvito.bean;

/**
 * One open option of a box (1, 3, 5, 10 draws...). times is the draw count as text; discount is
 * empty when the option has no reduction, otherwise discountPrice is the price after it.
 */
public class OpenBoxDataBean {

    /**
     * Text, so parse it before any arithmetic; a non-numeric value makes that parse fail.
     */
    private String times;
    private String price;
    /**
     * Read discountPrice only when this is non-empty; otherwise price is the one to show.
     */
    private String discount;
    private String discountPrice;
    private boolean canUseCard;

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public boolean getCanUseCard() {
        return canUseCard;
    }

    public void setCanUseCard(boolean canUseCard) {
        this.canUseCard = canUseCard;
    }
}
