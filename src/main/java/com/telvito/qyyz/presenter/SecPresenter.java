/*
 * Requests the config from DataManager and hands the resulting ConfigEntity to the view's
 * loadConfig. The request is tied to the view's lifecycle, runs on the io scheduler and is
 * delivered on the Android main thread.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.SecContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.response.ConfigEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

public class SecPresenter extends BasePresenter<SecContract.View> implements SecContract.Presenter  {

    @Inject
    public SecPresenter(){}

    /**
     * mView must be non-null when this is called, because bindToLife is read from it while the
     * chain is built. Failures go only to DefaultObserver's own handling.
     */
    @Override public void getConfig() {
        dataManager.getConfig()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ConfigEntity>(mView){
                    @Override protected void onSuccess(ConfigEntity configEntity){
                        if (mView != null){
                            mView.loadConfig(configEntity);
                        }
                    }
                });
    }
}
