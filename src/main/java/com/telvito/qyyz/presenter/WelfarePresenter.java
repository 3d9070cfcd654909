/*
 * Fetches welfare center data from dataManager and passes it to the WelfareContract view's
 * loadWelfareCenterData. The request is bound to the view's lifecycle, runs on the io scheduler
 * and is delivered on the main thread.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.WelfareContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.response.WelfareCenterEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

public class WelfarePresenter extends BasePresenter<WelfareContract.View> implements WelfareContract.Presenter {


    @Inject
    public WelfarePresenter() {
    }

    @Override
    public void getWelfareCenterData(int page) {
        // mView is dereferenced for bindToLife here, so the view must be attached; the callback
        // checks it again because it runs later.
        dataManager.getWelfareCenterData()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<WelfareCenterEntity>(mView) {
                    @Override
                    protected void onSuccess(WelfareCenterEntity data) {
                        if (mView != null)
                            mView.loadWelfareCenterData(data);

                    }
                });
    }

}
