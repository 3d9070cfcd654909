/*
 * Drives phone registration: sending a verification code, then registering with phone, code and
 * password. Both calls report success or failure to the view through separate callbacks. Each
 * onError runs the DefaultObserver's own handling before the view's failure method. On
 * registration, the login result is stored in UserManager and reported to Tracking before the view
 * is told it succeeded.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.RegisterContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.response.LoginEntity;
import com.reyun.tracking.sdk.Tracking;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {
    @Inject
    public RegisterPresenter(){}

    @Override
    public void sendCode(String phone,String type) {
        dataManager.sendCode(phone, type)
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
    public void register(String phone, String code, String password) {
        dataManager.register(phone, code, password)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<LoginEntity>() {
                    // Runs before observeOn switches to the main thread, so the user is stored
                    // before onSuccess reaches the view. A null accountVo only skips the
                    // registration report; the user is still stored.
                    @Override
                    public void accept(LoginEntity loginEntity) throws Throwable {
                        //管理用户信息
                        UserManager.getInstance().setUserManager(loginEntity);
                        //记录注册
                        LoginEntity.AccountVoBean accountVoBean = loginEntity.getAccountVo();
                        if (accountVoBean != null)Tracking.setRegisterWithAccountID(String.valueOf(accountVoBean.getUserId()));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<LoginEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(LoginEntity loginEntity) {
                        if (mView != null){
                            LoginEntity.AccountVoBean accountVoBean = loginEntity.getAccountVo();
                            // The same user id is reported again here as a login, so a new account
                            // is tracked as both registered and logged in. The report is skipped
                            // when accountVo is null.
                            if (accountVoBean != null)Tracking.setLoginSuccessBusiness(String.valueOf(accountVoBean.getUserId()));
                            mView.registerSuccessful();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null){
                            // registerFailed also covers exceptions thrown inside the doOnNext
                            // step, since those end the chain in this onError.
                            mView.registerFailed();
                        }
                    }
                });
    }
}
