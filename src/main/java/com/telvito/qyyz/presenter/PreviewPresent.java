/*
 * Loads what a product preview screen shows (the product, user treasure, the price for a chosen
 * attribute and a target box) and toggles the product's collected state, passing each result to
 * the PreviewContract view. Most methods build an RxJava chain from the shared dataManager. Each
 * such chain composes mView.bindToLife() and RxUtil.transformer(), subscribes on the io scheduler
 * and delivers on the Android main thread. getCommodityPrice instead hands its observable to the
 * base class's addObservable. mView must be attached before any of these calls, because bindToLife
 * is invoked on it directly. The null checks inside the callbacks only guard delivery.
 */
package com.telvito.qyyz.presenter;

import com.blankj.utilcode.util.CollectionUtils;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.PreviewContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.response.AttributeEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.CommodityEntity;
import com.telvito.qyyz.entity.response.TreasureEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class PreviewPresent extends BasePresenter<PreviewContract.View> implements PreviewContract.Presenter{

    @Inject
    public PreviewPresent() {

    }

    @Override
    public void getCommodity(int commodityId) {
        // Before the entity reaches the main thread, the doOnNext step pre-selects a default value
        // for every attribute key, so loadCommodity receives keys whose targetId is already set.
        dataManager.getCommodity(commodityId)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<CommodityEntity>() {
                    @Override
                    public void accept(CommodityEntity commodityEntity) throws Throwable {
                        // If getGoodsAttrKeyVos() returns null, this loop throws inside doOnNext
                        // and the stream goes to the observer's error path instead of
                        // loadCommodity.
                        for (CommodityEntity.GoodsAttrKeyVosDTO item : commodityEntity.getGoodsAttrKeyVos()) {
                            List<CommodityEntity.GoodsAttrKeyVosDTO.GoodsAttrValVosDTO> goodsAttrValVos = item.getGoodsAttrValVos();
                            // isNotEmpty is false for both a null and an empty value list, so such
                            // keys keep whatever targetId they arrived with.
                            if(CollectionUtils.isNotEmpty(goodsAttrValVos)){
                                // The first value in list order becomes the selection, e.g. a key
                                // whose values have ids 12 and 15 gets targetId 12.
                                item.setTargetId(goodsAttrValVos.get(0).getId());
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<CommodityEntity>(mView,true,1) {
                    @Override
                    protected void onSuccess(CommodityEntity entity) {
                        if(mView != null){
                            mView.loadCommodity(entity);
                        }
                    }
                });
    }


    @Override
    public void getUserTreasure() {
        dataManager.getUserTreasure()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<TreasureEntity>(mView) {
                    @Override
                    protected void onSuccess(TreasureEntity entity) {
                        if(mView != null){
                            mView.loadUserTreasure(entity);
                        }
                    }
                });
    }

    @Override
    public void collectCommodity(int commodityId) {
        // The String body of the response is never read; modifyCollectionState(true) is called
        // only when the request succeeds.
        dataManager.collectCommodity(commodityId)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>(mView,1) {
                    @Override
                    protected void onSuccess(String entity) {
                        if(mView != null){
                            mView.modifyCollectionState(true);
                        }
                    }
                });
    }

    @Override
    public void cancelCommodity(int commodityId) {
        // Mirrors collectCommodity: only a successful response calls modifyCollectionState, here
        // with false.
        dataManager.cancelCommodity(commodityId)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>(mView,1) {
                    @Override
                    protected void onSuccess(String entity) {
                        if(mView != null){
                            mView.modifyCollectionState(false);
                        }
                    }
                });
    }

    @Override
    public void getCommodityPrice(String commodityId) {
        // Unlike the other methods, the id arrives as a String and no chain is composed here, so
        // threading and lifetime depend entirely on what addObservable applies.
        addObservable(dataManager.getCommodityPrice(commodityId), new DefaultObserver<AttributeEntity>(mView,true,1) {
            @Override
            protected void onSuccess(AttributeEntity entity) {
                if(mView != null){
                    mView.loadCommodityPrice(entity);
                }
            }
        });
    }

    @Override
    public void getTargetBox(int boxId) {
        // The box returned for boxId goes to loadTargetBox unchanged, with no doOnNext step.
        dataManager.getTargetBox(boxId)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<CaseEntity>(mView,1) {
                    @Override
                    protected void onSuccess(CaseEntity entity) {
                        if(mView != null){
                            mView.loadTargetBox(entity);
                        }
                    }
                });
    }
}
