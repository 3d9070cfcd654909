/*
 * Wraps an int id in a message object. The constants give named ids 1, 2, 3, 4, 100 and 110 for
 * callers to pass to the constructor.
 */
package com.telvito.qyyz.entity;

public class EvenBusMessage {

    public static final int STOCK_CURRENT_ITEM1 = 1;
    public static final int STOCK_CURRENT_ITEM2 = 2;
    public static final int STOCK_CURRENT_REFRESH = 3;
    public static final int ORDER_REFRESH = 4;
    public static final int NETWORKE = 100;
    public static final int QY_MESSAGE = 110;
    /**
     * Public and not final, so a receiver can read or change it directly.
     */
    public int id;

    public EvenBusMessage(int id) {
        this.id = id;
    }
}
