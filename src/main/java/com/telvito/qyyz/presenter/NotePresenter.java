/*
 * Loads payment methods, coupons valid for a box and count, configuration and a box's display
 * goods, and forwards each result to the attached view. Most calls go through the base class's
 * addObservable with a DefaultObserver. getConfig builds its own chain on the io scheduler with
 * main-thread delivery, so mView must be non-null when it is called. Every success callback checks
 * mView first, so a detached view is skipped. The only state is lastRequestTime, which throttles
 * getOpenGoodsList.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.NoteContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.CouponEntity;
import com.telvito.qyyz.entity.OpenBoxShowGoods;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.entity.response.PaymentEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class NotePresenter extends BasePresenter<NoteContract.View> implements NoteContract.Presenter {

    @Inject
    public NotePresenter(){
    }

    @Override
    public void getPaymentMethod() {
        addObservable(dataManager.getPaymentMethod(), new DefaultObserver<List<PaymentEntity>>(mView, 1) {
            @Override
            protected void onSuccess(List<PaymentEntity> entity) {
                if (mView != null) {
                    // A null list is swapped for an empty one, so loadPaymentMethod never receives
                    // null.
                    List<PaymentEntity> list = entity;
                    if (entity == null) {
                        list = new ArrayList<>();
                    }
                    mView.loadPaymentMethod(list);
                }
            }
        });
    }

    @Override
    public void getEffectiveCoupon(int boxId, int myCouponId, int count) {
        // boxId and multiCount are always sent, both as strings; the coupon id is added only when
        // one is chosen.
        Map<String, String> paramMap = getMap();
        paramMap.put("boxId", String.valueOf(boxId));
        paramMap.put("multiCount", String.valueOf(count));
        // -1 means no coupon selected
        if (myCouponId != -1) {
            paramMap.put("userCouponId", String.valueOf(myCouponId));
        }
        addObservable(dataManager.getEffectiveCoupon(paramMap), new DefaultObserver<Paging<CouponEntity>>(mView) {
            @Override
            protected void onSuccess(Paging<CouponEntity> entity) {
                if (mView != null) {
                    mView.loadAvailableCoupon(entity);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The shared handling in super.onError runs first, and then the view is told
                // through getCouponFailed.
                super.onError(e);
                if (mView != null) {
                    mView.getCouponFailed();
                }
            }
        });
    }

    @Override
    public void getConfig() {
        dataManager.getConfig()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ConfigEntity>(mView) {
                    @Override
                    protected void onSuccess(ConfigEntity entity) {
                        if (mView != null) {
                            mView.loadConfig(entity);
                        }
                    }
                });
    }

    /**
     * Time of the last accepted getOpenGoodsList call, in milliseconds. Because it starts at 0,
     * the first call gets through.
     */
    long lastRequestTime = 0;
    @Override
    public void getOpenGoodsList(String boxId) {
        long time = System.currentTimeMillis();
        // Calls that come less than 1000 ms after the last accepted one are dropped with no
        // callback. For example, if a call is accepted at 5000, a call at 5800 is ignored, and a
        // call at 6001 is sent and becomes the new reference. Rejected calls do not move
        // lastRequestTime.
        if (time - lastRequestTime > 1000) {
            lastRequestTime = time;
            addObservable(dataManager.getOpenBoxShowGoods(boxId), new DefaultObserver<OpenBoxShowGoods>(mView) {
                @Override
                protected void onSuccess(OpenBoxShowGoods entity) {
                    if (mView != null) {
                        mView.setOpenGoodsList(entity);
                    }

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        }
    }
}
