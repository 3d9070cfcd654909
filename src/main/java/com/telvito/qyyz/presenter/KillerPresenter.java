/*
 * Drives a screen that shows duration entries. A single request fetches the list through the
 * inherited dataManager, subscribes on the io scheduler and delivers on the Android main thread.
 * The caller's type then picks which of two view callbacks receives the result.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.KillerContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.response.DurationEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class KillerPresenter extends BasePresenter<KillerContract.View> implements KillerContract.Presenter {

    @Inject
    public KillerPresenter() {
    }

    /**
     * type is not sent with the request; it is captured by the observer and used only to route the
     * result. As with the home presenter, a view must be attached when this is called, because
     * mView.bindToLife() is read while the chain is built.
     */
    @Override
    public void getDurationData(int type) {
        dataManager.getDurationData()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<DurationEntity>>(mView, true, 1) {
                    @Override
                    protected void onSuccess(List<DurationEntity> durationEntities) {
                        if (mView != null) {
                            // Only a type of exactly 1 goes to loadDurationData1; 0, 2 or any
                            // other value goes to loadDurationData.
                            if (type == 1) {
                                mView.loadDurationData1(durationEntities);
                            } else {
                                mView.loadDurationData(durationEntities);
                            }
                        }
                    }
                });
    }
}
