/*
 * Declares the presenter and view pair for the goods replacement screen. The presenter loads
 * targets, steps between them, runs the selection dialogs and submits. The view receives the
 * current target together with the chosen goods slots.
 */
package com.telvito.qyyz.replacementGoods.contract;

import android.app.Activity;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.replacementGoods.entity.GoodReplacement;

import java.util.List;

public interface GoodReplacementContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getGoodsList(String goodsId);

        /**
         * index is an offset from the current target, not an absolute position;
         * GoodReplacementPresenter wraps it at either end.
         */
        void getGoodsData(int index);

        void enterSelect(Activity activity);

        void showDialog(Activity activity);

        void showBottomDialog(Activity activity);
    }

    interface View extends BaseContract.BaseView {
        void setGoodsList(GoodReplacement goodReplacement, List<GoodReplacement.MyGoodsListDTO> selectGoods);

        void setGoodsData(GoodReplacement.DataDTO data, List<GoodReplacement.MyGoodsListDTO> selectGoods);

        void setGoodsListData(List<GoodReplacement.MyGoodsListDTO> goodsSelectList);

        void setOnSuccess(GoodReplacement.GoodsInfoVoDTO data);
    }
}
