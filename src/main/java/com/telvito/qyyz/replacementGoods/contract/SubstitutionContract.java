/*
 * Declares the presenter and view pair for an exchange screen: the presenter fetches replacement
 * orders or a goods page by numeric goods id, and the view receives the results, with setGoodsList
 * also given the goods id as a string.
 */
package com.telvito.qyyz.replacementGoods.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.replacementGoods.entity.MhMallReplacementGoodsVo;
import com.telvito.qyyz.replacementGoods.entity.MhReplacementGoodsOrder;

import java.util.List;

/**
 * 物品兑换
 */
public interface SubstitutionContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getReplacementList(int goodsId);

        void getGoodsList(int goodsId);
    }

    interface View extends BaseContract.BaseView {
        void setReplacementList(List<MhReplacementGoodsOrder> data);

        void setGoodsList(String goodsId, List<MhMallReplacementGoodsVo.GoodsVoListPageDTO.DataDTO> data);
    }
}
