/*
 * Holds two lists of OrderBoxEntity, one named before and one named after. The getters return them
 * as stored, so either may be null until it is set.
 */
package com.telvito.qyyz.entity;

import java.util.List;

public class ChoiceRepeatGoodsVoEntity {
    private List<OrderBoxEntity> after;
    private List<OrderBoxEntity> before;

    public List<OrderBoxEntity> getAfter() {
        return after;
    }

    public void setAfter(List<OrderBoxEntity> after) {
        this.after = after;
    }

    public List<OrderBoxEntity> getBefore() {
        return before;
    }

    public void setBefore(List<OrderBoxEntity> before) {
        this.before = before;
    }
}
