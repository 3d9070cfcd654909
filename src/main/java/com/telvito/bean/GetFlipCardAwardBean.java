package com.telvito.bean;

import android.graphics.Bitmap;

/**
 * Prize won by flipping one card. bmpPrize is the loaded prize image, set locally by ApiHttpUtil,
 * so it is transient.
 */
public class GetFlipCardAwardBean {

    private String prizeName;
    private String prizeImg;
    /**
     * Gson and Java serialization skip this transient field, so it is null after parsing until the
     * image is loaded and set.
     */
    private transient Bitmap bmpPrize;

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public String getPrizeImg() {
        return prizeImg;
    }

    public void setPrizeImg(String prizeImg) {
        this.prizeImg = prizeImg;
    }

    public Bitmap getBmpPrize() {
        return bmpPrize;
    }

    public void setBmpPrize(Bitmap bmpPrize) {
        this.bmpPrize = bmpPrize;
    }
}
