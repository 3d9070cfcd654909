/*
 * Presenter for the settings screen's user area. getUserData shows the stored user and loads
 * treasure and order-count data, or clears user state and shows the empty view when logged out.
 * getUserTreasure refreshes treasure with a one-second throttle and passes only 401 and 402 API
 * errors to the base error handling; the boolean overload refreshes without a throttle.
 * commitSheet appends the app version and device details to feedback text before submitting it.
 */
package com.telvito.qyyz.presenter;

import android.os.Build;

import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.SettingFragmentContract;
import com.telvito.qyyz.core.http.ApiException;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.response.ByGoodsContEntity;
import com.telvito.qyyz.entity.response.TreasureEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

public class BoxCabinetPresenter extends BasePresenter<SettingFragmentContract.View> implements SettingFragmentContract.Presenter {

    @Inject
    public BoxCabinetPresenter() {
    }

    @Override
    public void getUserData() {
        UserManager un = UserManager.getInstance();
        // Logged out: stored user state is cleared, the empty view is shown and no requests are
        // sent.
        if (!un.isLogin()) {
            UserManager.getInstance().clearUserManager();
            if (mView != null) mView.setEmpty();
        } else {
            if (mView != null) mView.setUserData(un.getUser());
            // The two requests run independently; their empty onError overrides skip
            // DefaultObserver's handling, so a failure leaves that part of the view unchanged.
            addObservable(dataManager.getUserTreasure(), new DefaultObserver<TreasureEntity>(mView) {
                @Override
                protected void onSuccess(TreasureEntity treasureEntity) {
                    if (mView != null) mView.setUserTreasure(treasureEntity);
                }

                @Override
                public void onError(Throwable e) {
                }
            });
            addObservable(dataManager.getByGroupCont(), new DefaultObserver<ByGoodsContEntity>(mView) {
                @Override
                protected void onSuccess(ByGoodsContEntity entity) {
                    if (mView != null) mView.setOrderData(entity);
                }

                @Override
                public void onError(Throwable e) {
                }
            });
        }
    }

    /**
     * Time in ms of the last accepted getUserTreasure call; starting at 0 lets the first call
     * through.
     */
    long times = 0;
    /**
     * Counts accepted getUserTreasure calls.
     */
    int index = 0;

    @Override
    public void getUserTreasure() {
        long now = System.currentTimeMillis();
        // Calls within 1000 ms of the last accepted one are dropped: with one accepted at t=5000,
        // a call at 5800 returns here and one at 6000 goes through.
        if ((now - times) < 1000)
            return;
        times = now;
        index++;
        addObservable(dataManager.getUserTreasure(), new DefaultObserver<TreasureEntity>(mView,true) {
            @Override
            protected void onSuccess(TreasureEntity treasureEntity) {
                if (mView != null) mView.setUserTreasure(treasureEntity);
            }

            @Override
            public void onError(Throwable e) {
                // Only 401 or 402 API errors reach DefaultObserver's own handling; the view's
                // onErrors runs for every error.
                if (e instanceof ApiException) {
                    int code = ((ApiException) e).getErrCode();
                    if (code == 401 || code == 402) {
                        super.onError(e);
                    }
                }
                if (mView != null) mView.onErrors();
            }
        });
    }

    /**
     * @param l 未使用
     */
    public void getUserTreasure(boolean l) {
        // Same request as above, without the throttle or the 401/402 pass-through; errors only
        // call onErrors.
        addObservable(dataManager.getUserTreasure(), new DefaultObserver<TreasureEntity>(mView,true) {
            @Override
            protected void onSuccess(TreasureEntity treasureEntity) {
                if (mView != null) mView.setUserTreasure(treasureEntity);
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) mView.onErrors();
            }
        });
    }

    @Override
    public void commitSheet(String name, String tel, String test) {
        // Example: text "hello" becomes "hello | 版本:1.4.0 | 手机厂商:<brand> | 手机型号:<model> |
        // 系统版本号:<release> | 系统语言:<language>".
        StringBuilder sb = new StringBuilder();
        sb.append(test);
        sb.append(" | 版本:");
        sb.append("1.4.0");
        sb.append(" | 手机厂商:");
        sb.append(android.os.Build.BRAND);
        sb.append(" | 手机型号:");
        sb.append(android.os.Build.MODEL);
        sb.append(" | 系统版本号:");
        sb.append(Build.VERSION.RELEASE);
        sb.append(" | 系统语言:");
        sb.append(Locale.getDefault().getLanguage());
        // This request is subscribed directly, not through addObservable. bindToLife ties it to
        // the view's lifecycle, and mView is dereferenced here, so the view must be attached when
        // this is called.
        this.dataManager.commitSheet(name, tel, sb.toString(), "", new ArrayList<>(), "3")
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>(mView, 1) {
                    @Override
                    protected void onSuccess(String s) {
                        if (mView != null) mView.commitState();
                    }
                });
    }

}
