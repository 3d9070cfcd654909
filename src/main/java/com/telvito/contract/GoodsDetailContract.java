/*
 * Couples a presenter request for goods details by id with the view callback that receives the
 * resulting CommodityEntity.
 */
package com.telvito.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.response.CommodityEntity;

public interface GoodsDetailContract {

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getGoodsDetail(int goodsId);
    }

    interface View extends BaseContract.BaseView {
        void loadGoodsDetail(CommodityEntity entity);
    }

}
