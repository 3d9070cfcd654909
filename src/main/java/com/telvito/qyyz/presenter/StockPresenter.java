/*
 * Serves the backpack screen: two paged lists of twenty items, boxes and goods, plus selling a
 * good, checking free extraction and loading one target box. Both list results go through the same
 * setBoxPage callback and differ only in the count setter and the dialog type, 0 for boxes and 1
 * for goods. Repeat requests are throttled by Util.isFastClick in getBoxPage and by the two
 * timestamp fields in the other list methods, with getGoodsPage and getBoxPage1 sharing
 * lastRequestTime. Each callback checks mView for null before using it.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.StockContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.SellGoodsEntity;
import com.telvito.qyyz.entity.StockEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.utils.Util;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

/**
 * 背包 presenter
 */
public class StockPresenter extends BasePresenter<StockContract.View> implements StockContract.Presenter {

    /**
     * Time in milliseconds of the last call accepted by getGoodsPage or getBoxPage1. It starts at
     * 0, so the first call always passes.
     */
    long lastRequestTime = 0;
    /**
     * Plays the same role for getGoodsPage1 alone.
     */
    long lastGoodsRequestTime = 0;

    @Inject
    public StockPresenter() {
    }

    @Override
    public void getBoxPage(String pageNo) {
        // Returns without any request when Util.isFastClick(1000) reports a fast click.
        if (Util.isFastClick(1000)) return;
        Map<String, String> map = getMap();
        // pageNo goes into the query map as given, so "2" becomes pageNo=2, beside a fixed
        // pageSize of 20.
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", "20");
        addObservable(dataManager.getBoxList(map), new DefaultObserver<StockEntity>() {
            @Override
            protected void onSuccess(StockEntity result) {
                if (null != mView) {
                    mView.setBoxPage(result.getData());
                    mView.setLeftText(result.getTotalCount());
                    // The dialog opens for the first box only when the page is not empty and the
                    // current user still has the new-user guide flag.
                    if (result.getData().size() > 0 && UserManager.getInstance().getUser().isNewUserGuide()) {
                        mView.onShowDialog(result.getData().get(0), 0);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (null != mView) mView.onErrors();
            }
        });
    }

    @Override
    public void getGoodsPage(String pageNo) {
        long now = System.currentTimeMillis();
        // Example: a call accepted at 5000 ms makes every call to this method or to getBoxPage1
        // before 6000 ms return silently, because both read and write lastRequestTime.
        if (now - lastRequestTime < 1000) return;
        lastRequestTime = now;
        Map<String, String> map = getMap();
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", "20");
        addObservable(dataManager.getGoodsList(map), new DefaultObserver<StockEntity>(mView, true) {
            @Override
            protected void onSuccess(StockEntity result) {
                if (null != mView) {
                    mView.setBoxPage(result.getData());
                    mView.setRightText(result.getTotalCount());
                    // The goods dialog, type 1, opens for the first item only when the page is not
                    // empty and SPManager.getShowFBDialog() is true.
                    if (result.getData().size() > 0 && SPManager.getShowFBDialog()) {
                        mView.onShowDialog(result.getData().get(0), 1);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (null != mView) mView.onErrors();
            }
        });
    }

    public void getBoxPage1(String pageNo) {
        long now = System.currentTimeMillis();
        // The request and callbacks match getBoxPage, but this method is throttled by the shared
        // timestamp instead of isFastClick.
        if (now - lastRequestTime < 1000) return;
        lastRequestTime = now;
        //防着操作过快
        Map<String, String> map = getMap();
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", "20");
        addObservable(dataManager.getBoxList(map), new DefaultObserver<StockEntity>() {
            @Override
            protected void onSuccess(StockEntity result) {
                if (null != mView) {
                    mView.setBoxPage(result.getData());
                    mView.setLeftText(result.getTotalCount());
                    if (result.getData().size() > 0 && UserManager.getInstance().getUser().isNewUserGuide()) {
                        mView.onShowDialog(result.getData().get(0), 0);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (null != mView) mView.onErrors();
            }
        });
    }

    public void getGoodsPage1(String pageNo) {
        long now = System.currentTimeMillis();
        // It uses its own timestamp, so calls to getGoodsPage or getBoxPage1 never block it.
        if (now - lastGoodsRequestTime < 1000) return;
        lastGoodsRequestTime = now;
        //防着操作过快
        Map<String, String> map = getMap();
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", "20");
        addObservable(dataManager.getGoodsList(map), new DefaultObserver<StockEntity>(mView, true) {
            @Override
            protected void onSuccess(StockEntity result) {
                if (null != mView) {
                    mView.setBoxPage(result.getData());
                    mView.setRightText(result.getTotalCount());
                    if (result.getData().size() > 0 && SPManager.getShowFBDialog()) {
                        mView.onShowDialog(result.getData().get(0), 1);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (null != mView) mView.onErrors();
            }
        });
    }

    @Override
    public void sellGoods(String productId, String faceValue, final int position, String prizeCount) {
        // The entity holds face value, product id and prize count in that constructor order.
        SellGoodsEntity entity = new SellGoodsEntity(faceValue, productId, prizeCount);
        addObservable(dataManager.postGoodsFb(entity), new DefaultObserver<String>(mView, true, 1) {
            @Override
            protected void onSuccess(String result) {
                if (null != mView) {
                    // position and faceValue go back to the view unchanged so it can update the
                    // sold row. The server's string result is not used.
                    mView.onSellGoodsOk(position, faceValue);
                }
            }
        });
    }

    @Override
    public void getCanFreeExtract(StockEntity.DataBean dataBean) {
        addObservable(dataManager.getCanFreeExtract(), new DefaultObserver<FreeExtractEntity>() {
            @Override
            protected void onSuccess(FreeExtractEntity entity) {
                if (null != mView) {
                    // dataBean is handed back together with the server's answer, so the view knows
                    // which item the result is for.
                    mView.setCanFreeExtract(dataBean, entity);
                }
            }
        });
    }

    //开箱===================================================
    public void getTargetBox(String id) {
        // Integer.parseInt throws NumberFormatException for an id that is not numeric, before any
        // request is made. mView must be attached here, since bindToLife() is called on it to tie
        // the request to the view's lifecycle.
        dataManager.getTargetBox(Integer.parseInt(id))
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<CaseEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(CaseEntity result) {
                        if (null != mView) {
                            mView.loadTargetBox(result);
                        }
                    }
                });
    }
}
