/*
 * Loads and submits daily sign-in data. getPunchClockData fetches a ClockEntity, shows its streak
 * and sign-in availability on the main thread, then turns its award list into typed
 * SignMultipleEntity items on an io thread and hands them to the view on the main thread.
 * punchTheClock submits a sign-in and passes the returned PunchEntity to the view. Both chains
 * apply the view's bindToLife and RxUtil transformers and leave errors to DefaultObserver.
 */
package com.telvito.qyyz.presenter;

import com.blankj.utilcode.util.CollectionUtils;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.SignContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.local.SignMultipleEntity;
import com.telvito.qyyz.entity.response.ClockEntity;
import com.telvito.qyyz.entity.response.PunchEntity;
import com.telvito.qyyz.entity.response.SignEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SignPresenter extends BasePresenter<SignContract.View> implements SignContract.Presenter {
    @Inject
    public SignPresenter() {
    }

    @Override
    public void getPunchClockData() {
        dataManager.getPunchClockData()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<ClockEntity>() {
                    @Override
                    public void accept(ClockEntity clockEntity) throws Throwable {
                        if (null != mView) {
                            mView.setLabel(clockEntity, clockEntity.getContinuousSignDays() + "", clockEntity.getIsCanSignIn() == 1);
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<ClockEntity, List<SignMultipleEntity>>() {
                    @Override
                    public List<SignMultipleEntity> apply(ClockEntity months) throws Throwable {
                        List<SignMultipleEntity> entityList = new ArrayList<>();
                        List<SignEntity> signEntityList = months.getMhSignAwardRes();
                        // If CollectionUtils reports the award list empty, the result is an empty
                        // list, which is still passed to loadClockData.
                        if (CollectionUtils.isNotEmpty(signEntityList)) {
                            int allSize = signEntityList.size();
                            // 最后一项使用类型 2，其余按总天数决定类型
                            if (allSize == 7) {
                                for (int i = 0; i < signEntityList.size(); i++) {
                                    if (i == (allSize - 1)) {
                                        entityList.add(new SignMultipleEntity(2, signEntityList.get(i)));
                                    } else {
                                        entityList.add(new SignMultipleEntity(0, signEntityList.get(i)));
                                    }
                                }
                            } else if (allSize == 14 || allSize == 31) {
                                for (int i = 0; i < signEntityList.size(); i++) {
                                    if (i == (allSize - 1)) {
                                        entityList.add(new SignMultipleEntity(2, signEntityList.get(i)));
                                    } else {
                                        entityList.add(new SignMultipleEntity(1, signEntityList.get(i)));
                                    }
                                }
                            } else {
                                // Any other length, such as 10, is handled like 14 or 31: nine
                                // entries of type 1 and a final one of type 2. A single entry gets
                                // only type 2.
                                for (int i = 0; i < signEntityList.size(); i++) {
                                    if (i == (allSize - 1)) {
                                        entityList.add(new SignMultipleEntity(2, signEntityList.get(i)));
                                    } else {
                                        entityList.add(new SignMultipleEntity(1, signEntityList.get(i)));
                                    }
                                }
                            }
                        }
                        return entityList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<SignMultipleEntity>>(mView, true, 1) {
                    @Override
                    protected void onSuccess(List<SignMultipleEntity> entityList) {
                        if (null != mView) {
                            mView.loadClockData(entityList);
                        }
                    }
                });
    }

    @Override
    public void punchTheClock() {
        // Like the fetch, this builds on mView immediately, so a view must be attached. The reply
        // goes straight to punchSuccessful, and failures are left to DefaultObserver.
        dataManager.punchTheClock()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<PunchEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(PunchEntity entity) {
                        if (null != mView) {
                            mView.punchSuccessful(entity);
                        }
                    }
                });

    }
}
