/*
 * Fetches a default address, config, postage for an address and location data, and submits pay
 * requests, passing each result or failure to the ProcessContract view. Every method composes
 * mView.bindToLife() and RxUtil.transformer(), subscribes on io and observes on the Android main
 * thread. View callbacks therefore run on the main thread, and mView must be non-null when a
 * method is called. The methods share no state beyond dataManager and mView. Their failure
 * callbacks differ, which matters when changing error handling.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.ProcessContract;
import com.telvito.qyyz.core.http.ApiException;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.ManageEntity;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.entity.response.PayEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

public class ProcessPresenter extends BasePresenter<ProcessContract.View> implements ProcessContract.Presenter{

    @Inject
    public ProcessPresenter() {

    }

    @Override
    public void getDefaultAddress() {
        dataManager.getDefaultAddress()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ManageEntity>(mView,1) {
                    @Override
                    protected void onSuccess(ManageEntity entity) {
                        // loadDefaultAddress is never called when the response carries no address
                        // entity, and nothing else tells the view.
                        if(mView != null && entity != null){
                            mView.loadDefaultAddress(entity);
                        }
                    }
                });
    }

    @Override
    public void pay(int prizeCategory, int receiptType, long customerAddress, int customAddressId, String prizeList) {
        // All five arguments are forwarded unchanged and in the same order to dataManager.pay.
        dataManager.pay(prizeCategory,receiptType,customerAddress,customAddressId,prizeList)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<PayEntity>(mView,1) {
                    @Override
                    protected void onSuccess(PayEntity entity) {
                        if(mView != null){
                            mView.payResult(entity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The default error handling runs before payFailed, so the view hears of
                        // the failure after DefaultObserver has processed it.
                        super.onError(e);
                        if(mView != null){
                            mView.payFailed();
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
                        if(mView != null){
                            mView.loadConfig(entity);
                        }
                    }
                });
    }

    @Override
    public void getPostageByAddress(int addressId) {
        dataManager.getPostageByAddress(addressId)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>(mView) {
                    @Override
                    protected void onSuccess(String entity) {
                        if(mView != null){
                            mView.loadPostage(entity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError is not called, so the default handling is skipped and
                        // getPostFailed is the only reaction. An ApiException gives 0 and any
                        // other Throwable gives 1.
                        if(mView != null){
                            if(e instanceof ApiException){
                                mView.getPostFailed(0);
                            }else{
                                mView.getPostFailed(1);
                            }
                        }
                    }
                });
    }

    @Override
    public void getLocationData(int mStdGroupId) {
        // Uses the no-argument DefaultObserver constructor, unlike the other methods in this
        // class, which pass mView.
        dataManager.getLocationData(mStdGroupId)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ManageEntity>() {
                    @Override
                    protected void onSuccess(ManageEntity entity) {
                        if(mView != null){
                            mView.loadLocationData(entity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Default handling runs first, then loadFailed lets the view react to the
                        // failure.
                        super.onError(e);
                        if(mView != null){
                            mView.loadFailed();
                        }
                    }
                });
    }
}
