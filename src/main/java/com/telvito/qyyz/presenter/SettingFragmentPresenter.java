/*
 * Drives the user section of the settings screen. getUserData and getUserData1 check UserManager's
 * login state: when logged out they clear it and show the empty state, otherwise they push the
 * cached user to the view and start two requests, one for treasure data and one for order counts.
 * getUserTreasure reloads only the treasure data, and commitSheet submits a form with device
 * details appended. Requests go through BasePresenter's addObservable or through Rx chains built
 * here, and every success and error callback checks mView for null before using it.
 */
package com.telvito.qyyz.presenter;

import android.os.Build;

import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.SettingFragmentContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.response.ByGoodsContEntity;
import com.telvito.qyyz.entity.response.TreasureEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

public class SettingFragmentPresenter extends BasePresenter<SettingFragmentContract.View> implements SettingFragmentContract.Presenter {
    @Inject
    public SettingFragmentPresenter() {
    }

    /**
     * Timestamp in milliseconds of the last getUserData call that got past the throttle. Because
     * it starts at 0, the first call always passes, since the current time is far more than one
     * second past the epoch.
     */
    long times = 0;

    @Override
    public void getUserData() {
        long time = System.currentTimeMillis(); //获取当前的时间戳
        // Take calls at 10 000 ms and 10 600 ms: the second is dropped and times stays at 10 000,
        // so a third call at 11 100 ms passes. Dropped calls never update times.
        if ((time - times) < 1000) { //设置一秒的点击间隔
            return; //直接结束，防止多次点击
        }
        times = time; //记录本次点击的时间戳
        index++;
        UserManager userManager = UserManager.getInstance();
        if (!userManager.isLogin()) {
            // When logged out, the UserManager state is cleared before the view is told to show
            // its empty state.
            UserManager.getInstance().clearUserManager();
            if (null != mView) {
                mView.setEmpty();
            }
        } else {
            if (null != mView) {
                // The cached user is shown at once, before either request returns, and each
                // request then reports to the view on its own.
                mView.setUserData(userManager.getUser());
            }
            addObservable(dataManager.getUserTreasure(), new DefaultObserver<TreasureEntity>(mView) {
                @Override
                protected void onSuccess(TreasureEntity data) {
                    if (null != mView) {
                        mView.setUserTreasure(data);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // On the first call that passes the throttle, index is 1, so a treasure error
                    // skips DefaultObserver's own error handling and only notifies the view. From
                    // the second such call on, the error also goes to super.onError first.
                    if (index > 1) {
                        super.onError(e);
                    }
                    if (null != mView) {
                        mView.onErrors();
                    }
                }

            });
            addObservable(dataManager.getByGroupCont(), new DefaultObserver<ByGoodsContEntity>(mView) {
                @Override
                protected void onSuccess(ByGoodsContEntity data) {
                    if (null != mView) {
                        mView.setOrderData(data);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Order-count errors only call onErrors and never super.onError, in both
                    // getUserData and getUserData1.
                    if (null != mView) {
                        mView.onErrors();
                    }
                }

            });
        }
    }

    /**
     * Counts the getUserData calls that passed the one-second throttle; nothing here resets it.
     */
    int index = 0;

    /**
     * Same flow as getUserData but without the throttle or the index counter, so every call
     * refetches and every treasure error is passed to super.onError before the view is told.
     */
    public void getUserData1() {
        UserManager userManager = UserManager.getInstance();
        if (!userManager.isLogin()) {
            UserManager.getInstance().clearUserManager();
            if (null != mView) {
                mView.setEmpty();
            }
        } else {
            if (null != mView) {
                mView.setUserData(userManager.getUser());
            }
            addObservable(dataManager.getUserTreasure(), new DefaultObserver<TreasureEntity>(mView) {
                @Override
                protected void onSuccess(TreasureEntity data) {
                    if (null != mView) {
                        mView.setUserTreasure(data);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (null != mView) {
                        mView.onErrors();
                    }
                }
            });
            addObservable(dataManager.getByGroupCont(), new DefaultObserver<ByGoodsContEntity>(mView) {
                @Override
                protected void onSuccess(ByGoodsContEntity data) {
                    if (null != mView) {
                        mView.setOrderData(data);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (null != mView) {
                        mView.onErrors();
                    }
                }

            });
        }
    }
    @Override
    public void getUserTreasure() {
        // Reloads only the treasure data. Unlike the user-data paths, it passes true to
        // DefaultObserver and always forwards errors to super.onError before calling onErrors.
        addObservable(dataManager.getUserTreasure(), new DefaultObserver<TreasureEntity>(mView, true) {
            @Override
            protected void onSuccess(TreasureEntity data) {
                if (null != mView) {
                    mView.setUserTreasure(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (null != mView) {
                    mView.onErrors();
                }
            }
        });
    }
    @Override
    public void commitSheet(String title, String content, String picture) {
        // remarks starts with the picture value, followed by labelled fields for a fixed app
        // version string, Build.BRAND, Build.MODEL, Build.VERSION.RELEASE and the default locale's
        // language, all joined by " | ".
        String remarks = picture +" | 版本:1.4.0"+
                " | 手机厂商:"+ Build.BRAND
                + " | 手机型号:"+ Build.MODEL + " | 系统版本号:" + Build.VERSION.RELEASE + " | 系统语言:" + Locale.getDefault().getLanguage();
        // mView is dereferenced while the chain is built, so a view must be attached. The request
        // runs on the io scheduler and its result arrives on the main thread; only success is
        // overridden, so failures are left to DefaultObserver.
        dataManager.commitSheet(title, content, remarks, "", new ArrayList<>(),"3")
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>(mView, 1) {
                    @Override
                    protected void onSuccess(String entity) {
                        if (null != mView) {
                            mView.commitState();
                        }
                    }
                });
    }


}
