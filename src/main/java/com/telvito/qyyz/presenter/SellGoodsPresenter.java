/*
 * Submits a goods id and price as a SellGoodsEntity through DataManager.postGoodsFb and calls the
 * view's onSuccess when the request succeeds. The response string is not used.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.SellGoodsContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.SellGoodsEntity;

import javax.inject.Inject;

public class SellGoodsPresenter extends BasePresenter<SellGoodsContract.View> implements SellGoodsContract.Presenter  {

    @Inject
    public SellGoodsPresenter() {
    }

    @Override public void upData(String id, String price) {
        // The third constructor argument is always an empty string here.
        SellGoodsEntity sellGoodsEntity = new SellGoodsEntity(id, price,"");
        addObservable(dataManager.postGoodsFb(sellGoodsEntity), new DefaultObserver<String>(mView,1) {
            @Override protected void onSuccess(String o) {
                if (mView != null){
                    mView.onSuccess();
                }
            }
        });
    }
}
