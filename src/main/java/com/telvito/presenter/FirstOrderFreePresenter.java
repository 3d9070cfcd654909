/*
 * Loads first-order-free data in one request and hands the reshaped result to the view. The goods
 * of every level are flattened into one list in the server's level order, each stamped with its
 * level's rank icon, then stored on the response before the view sees it.
 */
package com.telvito.presenter;

import com.blankj.utilcode.util.CollectionUtils;
import com.telvito.bean.FirstOrderFreeBean;
import com.telvito.contract.FirstOrderFreeContract;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.response.GiftEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class FirstOrderFreePresenter extends BasePresenter<FirstOrderFreeContract.View> implements FirstOrderFreeContract.Presenter {

    @Inject
    public FirstOrderFreePresenter() {

    }


    @Override
    public void getFirstOrderFreeData() {
        addObservable1(dataManager.getFirstOrderFreeData(), data -> {
            List<GiftEntity> mhBoxDetailsLevelVoList = data.getMhBoxDetailsLevelVoList();
            // This in-place reverse is undone by the backward loop, so goods keep the server's
            // level order while the bean's own level list stays reversed.
            Collections.reverse(mhBoxDetailsLevelVoList);
            //奖励详情
            List<GiftEntity.GoodsVosBean> list = new ArrayList<>();
            for (int i = mhBoxDetailsLevelVoList.size() - 1; i >= 0; i--) {
                GiftEntity giftEntity = mhBoxDetailsLevelVoList.get(i);
                List<GiftEntity.GoodsVosBean> goodsVos = giftEntity.getGoodsVos();
                if (!CollectionUtils.isEmpty(goodsVos)) {
                    for (GiftEntity.GoodsVosBean bean : goodsVos) {
                        if (bean != null) {
                            bean.setPrizeRankIcon(giftEntity.getPrizeRankIcon());
                            list.add(bean);
                        }
                    }
                }
            }
            // Unlike the box detail request, only the Oppo flag applies here; goods priced 5000 or
            // more are dropped, and an unparsable price throws in this step.
            if (SPManager.isOppoOpen()) {
                ArrayList<GiftEntity.GoodsVosBean> arrayList = new ArrayList<>();
                for (GiftEntity.GoodsVosBean goodsVosBean : list) {
                    if (Double.parseDouble(goodsVosBean.getPriceCash()) < 5000.0) {
                        arrayList.add(goodsVosBean);
                    }
                }
                data.setAllGoodsInfoList(arrayList);
            } else {
                data.setAllGoodsInfoList(list);
            }
            return data;
        }, new DefaultObserver<FirstOrderFreeBean>(mView, 1) {

            @Override
            protected void onSuccess(FirstOrderFreeBean data) {
                if (null != mView) {
                    mView.loadFirstOrderFreeData(data);
                }
            }
        });
    }
}
