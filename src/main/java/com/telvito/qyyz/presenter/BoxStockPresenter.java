/*
 * Loads paged box and goods stock lists from dataManager, sells a goods item and checks
 * free-extract eligibility, handing each result to the StockContract view. Every request goes
 * through addObservable with a DefaultObserver whose callbacks check mView for null first, so a
 * response that arrives after the view is detached is dropped. Both list loaders deliver through
 * setBoxPage. When the page is non-empty and a flag holds, they also pass its first item to
 * onShowDialog, with 0 for boxes and 1 for goods.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.StockContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.SellGoodsEntity;
import com.telvito.qyyz.entity.StockEntity;
import com.telvito.qyyz.utils.Util;

import java.util.Map;

import javax.inject.Inject;

public class BoxStockPresenter extends BasePresenter<StockContract.View> implements StockContract.Presenter {
    /**
     * Time in milliseconds of the last getGoodsPage request let through. Only getGoodsPage reads
     * and writes it, and the starting 0 lets the first call pass.
     */
    long time = 0;

    @Inject
    public BoxStockPresenter() {
    }

    @Override
    public void getBoxPage(String page) {
        // When Util.isFastClick(1000) returns true, this call ends with no request and no view
        // callback. This path does not use the time field.
        if (Util.isFastClick(1000)) {
            return;
        }
        Map<String, String> map = getMap();
        map.put("pageNo", page + "");
        // Page size is fixed at 20 and sent as text, like pageNo.
        map.put("pageSize", "20");
        addObservable(dataManager.getBoxList(map), new DefaultObserver<StockEntity>() {
            @Override
            protected void onSuccess(StockEntity stockEntity) {
                if (mView != null) {
                    mView.setBoxPage(stockEntity.getData());
                    if (stockEntity.getData().size() > 0) {
                        // The first item goes to the dialog only while the current user's
                        // isNewUserGuide flag is set. The size check means get(0) is never reached
                        // on an empty page.
                        if (UserManager.getInstance().getUser().isNewUserGuide()) {
                            mView.onShowDialog(stockEntity.getData().get(0), 0);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.onErrors();
                }
            }
        });

    }

    @Override
    public void getGoodsPage(String page) {
        long cur = System.currentTimeMillis();
        // Throttle on the time field. With time 5000, a call at 5800 returns because 800 < 1000,
        // and time stays 5000. A call at 6000 passes and sets time to 6000.
        if (cur - time < 1000) return;
        time = cur;
        Map<String, String> map = getMap();
        map.put("pageNo", page + "");
        map.put("pageSize", "20");
        // This observer gets mView and true, which the box-page observer is not given.
        addObservable(dataManager.getGoodsList(map), new DefaultObserver<StockEntity>(mView, true) {
            @Override
            protected void onSuccess(StockEntity stockEntity) {
                if (mView != null) {
                    mView.setBoxPage(stockEntity.getData());
                    if (stockEntity.getData().size() > 0) {
                        if (SPManager.getShowFBDialog()) {
                            mView.onShowDialog(stockEntity.getData().get(0), 1);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.onErrors();
                }
            }
        });
    }

    @Override
    public void sellGoods(String orderId, String goodsId, int position, String price) {
        // The entity takes goodsId first, then orderId, then price, which is not the order of this
        // method's parameters.
        SellGoodsEntity sellGoodsEntity = new SellGoodsEntity(goodsId, orderId, price);
        addObservable(dataManager.postGoodsFb(sellGoodsEntity), new DefaultObserver<String>(mView, true, 1) {
            @Override
            protected void onSuccess(String s) {
                if (mView != null) {
                    // position and goodsId come back unchanged so the view can locate the sold
                    // row. With no onError override, failures are left to DefaultObserver.
                    mView.onSellGoodsOk(position, goodsId);
                }
            }
        });
    }

    @Override
    public void getCanFreeExtract(StockEntity.DataBean data) {
        // The request itself takes no argument. data is only carried in the closure and returned
        // to the view alongside the result.
        addObservable(dataManager.getCanFreeExtract(), new DefaultObserver<FreeExtractEntity>() {
            @Override
            protected void onSuccess(FreeExtractEntity freeExtractEntity) {
                if (mView != null) {
                    mView.setCanFreeExtract(data, freeExtractEntity);
                }
            }
        });
    }
}
