/*
 * Wraps a sign-in record with a row kind, so a multi-type list adapter can pick a layout from
 * getItemType.
 */
package com.telvito.qyyz.entity.local;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telvito.qyyz.entity.response.SignEntity;

public class SignMultipleEntity implements MultiItemEntity {

    /**
     * The row kinds are 0, 1 and 2; the constructor does not check that itemType is one of them.
     */
    public static final int ITEM_WEEK = 0X0;
    public static final int ITEM_MONTH = 0X1;
    public static final int ITEM_FOOTER = 0X2;
    private int itemType;
    private SignEntity body;

    public SignMultipleEntity(int itemType, SignEntity body) {
        this.itemType = itemType;
        this.body = body;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public SignEntity getBody() {
        return body;
    }
}
