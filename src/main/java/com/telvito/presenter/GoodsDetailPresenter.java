/*
 * Fetches one commodity and shows it, tied to the view's lifecycle through bindToLife. Before the
 * view gets the entity, every attribute key that has values is given the id of its first value as
 * its target, so each such key starts with one value chosen.
 */
package com.telvito.presenter;

import com.blankj.utilcode.util.CollectionUtils;
import com.telvito.contract.GoodsDetailContract;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.response.CommodityEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailContract.View> implements GoodsDetailContract.Presenter {

    @Inject
    public GoodsDetailPresenter() {

    }


    @Override
    public void getGoodsDetail(int id) {
        // With no view there is nothing to bind the request to, so no request is made.
        if (null == mView) return;

        dataManager
                .getCommodity(id)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<CommodityEntity>() {
                    @Override
                    public void accept(CommodityEntity entity) throws Throwable {
                        List<CommodityEntity.GoodsAttrKeyVosDTO> attrKeyVos = entity.getGoodsAttrKeyVos();
                        for (CommodityEntity.GoodsAttrKeyVosDTO vosDTO : attrKeyVos) {
                            List<CommodityEntity.GoodsAttrKeyVosDTO.GoodsAttrValVosDTO> valVos = vosDTO.getGoodsAttrValVos();
                            // Keys with a null or empty value list keep whatever target they
                            // already had.
                            if (CollectionUtils.isNotEmpty(valVos)){
                                vosDTO.setTargetId(valVos.get(0).getId());
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<CommodityEntity>(mView, true, 1) {
                    @Override
                    protected void onSuccess(CommodityEntity commodityEntity) {
                        if (null != mView)
                            mView.loadGoodsDetail(commodityEntity);
                    }
                });
    }

}
