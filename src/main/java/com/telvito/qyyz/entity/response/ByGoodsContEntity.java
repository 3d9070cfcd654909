/*
 * Holds three per-status order counts. Each int reads 0 until set, so a missing value and a real
 * zero look the same.
 */
package com.telvito.qyyz.entity.response;

public class ByGoodsContEntity {

    /**
     * waitdeliver : 1
     * waitobligation : 1
     * waitreceive : 1
     */
    private int waitdeliver;
    private int waitobligation;
    private int waitreceive;

    public int getWaitdeliver() {
        return waitdeliver;
    }

    /**
     * The setters store any int, including negatives, without a check.
     */
    public void setWaitdeliver(int waitdeliver) {
        this.waitdeliver = waitdeliver;
    }

    public int getWaitobligation() {
        return waitobligation;
    }

    public void setWaitobligation(int waitobligation) {
        this.waitobligation = waitobligation;
    }

    public int getWaitreceive() {
        return waitreceive;
    }

    public void setWaitreceive(int waitreceive) {
        this.waitreceive = waitreceive;
    }
}
