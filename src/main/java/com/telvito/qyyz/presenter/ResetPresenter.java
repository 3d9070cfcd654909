/*
 * Handles password recovery and change. It can send a code, reset the password with phone, code
 * and new password, or change a password given the old one and a confirmation. Each call runs one
 * request on the io scheduler, tied to the view's lifecycle, with results on the main thread.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.ResetContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

public class ResetPresenter extends BasePresenter<ResetContract.View> implements ResetContract.Presenter {
    @Inject
    public ResetPresenter(){}

    @Override
    public void sendCode(String phone, String type) {
        dataManager.sendCode(phone,type)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>(mView, 1) {
                    @Override
                    protected void onSuccess(String s) {
                        if (mView != null){
                            mView.sendSuccessful();
                        }
                    }

                    // Only sendCode overrides onError. reset and modify leave failures to
                    // DefaultObserver, so the view gets no reset- or modify-specific failure
                    // callback.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null){
                            mView.sendFailed();
                        }
                    }
                });
    }

    @Override
    public void reset(String phone, String code, String password) {
        // Success is signalled with resetSuccessful; the string result is ignored.
        dataManager.reset(phone, code, password)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>(mView, 1) {
                    @Override
                    protected void onSuccess(String s) {
                        if (mView != null){
                            mView.resetSuccessful();
                        }
                    }
                });
    }

    @Override
    public void modify(String password, String newPassword, String confirmPassword) {
        // All three values go to dataManager.modify as given, with no local check that newPassword
        // matches confirmPassword.
        dataManager.modify(password, newPassword, confirmPassword)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>(mView, 1) {
                    @Override
                    protected void onSuccess(String s) {
                        if (mView != null){
                            mView.modifySuccessful();
                        }
                    }
                });
    }
}
