/*
 * Holds a list of gift entries next to a list of their nested goods items. Both lists start null
 * until a setter runs, and nothing keeps the two lists in step.
 */
package com.telvito.qyyz.entity.local;

import com.telvito.qyyz.entity.response.GiftEntity;

import java.util.List;

/**
 * @Description : 组合实体
 */
public class CombinationEntity {

    private List<GiftEntity> parent;

    private List<GiftEntity.GoodsVosBean> child;

    public List<GiftEntity> getParent() {
        return parent;
    }

    public void setParent(List<GiftEntity> parent) {
        this.parent = parent;
    }

    public List<GiftEntity.GoodsVosBean> getChild() {
        return child;
    }

    public void setChild(List<GiftEntity.GoodsVosBean> child) {
        this.child = child;
    }
}
