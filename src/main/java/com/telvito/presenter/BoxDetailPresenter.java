/*
 * Loads one box's detail in two chained requests and hands the results to the view. The first
 * response is reshaped before delivery: goods from every level are flattened into one list, each
 * stamped with its level's rank icon, and under the Oppo or Huawei flag cut to prices below 5000.
 * Only after that succeeds is the Link5 data requested, and the box is rendered whether that
 * second call succeeds or fails.
 */
package com.telvito.presenter;

import com.blankj.utilcode.util.CollectionUtils;
import com.telvito.bean.GetLink5InfoByBoxIdBean;
import com.telvito.contract.BoxDetailContract;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.response.GiftEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class BoxDetailPresenter extends BasePresenter<BoxDetailContract.View> implements BoxDetailContract.Presenter {

    @Inject
    public BoxDetailPresenter() {

    }

    @Override
    public void getBoxInfo(final int boxId, final boolean isResume) {
        addObservable1(dataManager.getBoxDetail(boxId), data -> {

            List<GiftEntity> mhBoxDetailsLevelVoList = data.getMhBoxDetailsLevelVoList();
            // Reverses in place, so the entity keeps its level list reversed; the backward loop
            // then reads goods in the server's order, e.g. levels A, B, C become C, B, A and are
            // read A, B, C.
            Collections.reverse(mhBoxDetailsLevelVoList);
            //奖励详情
            List<GiftEntity.GoodsVosBean> list = new ArrayList<>();
            for (int i = mhBoxDetailsLevelVoList.size() - 1; i >= 0; i--) {
                GiftEntity giftEntity = mhBoxDetailsLevelVoList.get(i);
                List<GiftEntity.GoodsVosBean> goodsVos = giftEntity.getGoodsVos();
                // A null or empty goods list adds nothing, and null goods are skipped.
                if (!CollectionUtils.isEmpty(goodsVos)) {
                    for (GiftEntity.GoodsVosBean bean : goodsVos) {
                        if (bean != null) {
                            bean.setPrizeRankIcon(giftEntity.getPrizeRankIcon());
                            list.add(bean);
                        }
                    }
                }
            }
            if (SPManager.isOppoOpen() || SPManager.isHuaweiOpen()) {
                ArrayList<GiftEntity.GoodsVosBean> arrayList = new ArrayList<>();
                for (GiftEntity.GoodsVosBean goodsVosBean : list) {
                    // Keeps only goods priced below 5000, e.g. 4999.9 stays and 5000 goes; a null
                    // or non-numeric price makes parseDouble throw inside this step.
                    if (Double.parseDouble(goodsVosBean.getPriceCash()) < 5000.0) {
                        arrayList.add(goodsVosBean);
                    }
                }
                data.setAllGoodsInfoList(arrayList);
            } else {
                data.setAllGoodsInfoList(list);
            }
            return data;
        }, new DefaultObserver<BoxEntity>(mView, 1) {

            @Override
            protected void onSuccess(final BoxEntity data) {
                // Fires only once the box has loaded, so the captured box entity is ready for both
                // outcomes below.
                addObservable(dataManager.getLink5DataByBoxId(boxId), new DefaultObserver<GetLink5InfoByBoxIdBean>() {

                    @Override
                    protected void onSuccess(GetLink5InfoByBoxIdBean databean) {
                        if (null != mView) {
                            mView.loadLink5DataByBoxId(databean);
                            mView.loadBoxInfo(data, isResume);
                            mView.loadBoxGoodsList(data.getAllGoodsInfoList(), isResume);
                        }
                    }

                    // On failure the Link5 slot gets null, but the box and its goods are still
                    // shown, in the same order as on success.
                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            mView.loadLink5DataByBoxId(null);
                            mView.loadBoxInfo(data, isResume);
                            mView.loadBoxGoodsList(data.getAllGoodsInfoList(), isResume);
                        }
                    }
                });
            }
        });
    }
}
