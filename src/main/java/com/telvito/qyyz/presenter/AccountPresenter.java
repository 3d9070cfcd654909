/*
 * Presenter for account cancellation. getCode asks the server to send a verification code to the
 * logged-in user's phone, and cancelAccount submits that code together with the phone in a
 * CancellationEntity. Both requests use the type string "4". Both report success or failure to the
 * view, and the base observer's error handling runs before onErrors.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.AccountContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.response.CancellationEntity;

import javax.inject.Inject;

public class AccountPresenter extends BasePresenter<AccountContract.View> implements AccountContract.Presenter {
    @Inject
    public AccountPresenter() {
    }

    @Override
    public void cancelAccount(String code) {
        addObservable(dataManager.cancelAccount(new CancellationEntity(code,UserManager.getInstance().getUser().getPhone(),"4")), new DefaultObserver<String>(mView,1) {
            @Override
            protected void onSuccess(String s) {
                // The mView check covers a view that was detached before the response arrived.
                if (mView!=null)mView.CancelOk();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView!=null)mView.onErrors();
            }
        });
    }

    @Override
    public void getCode() {
        addObservable(dataManager.sendCode(UserManager.getInstance().getUser().getPhone(),"4"), new DefaultObserver<String>(mView,1) {
            @Override
            protected void onSuccess(String s) {
                if (mView!=null)mView.sendCode();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView!=null)mView.onErrors();
            }
        });
    }
}
