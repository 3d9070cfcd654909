/*
 * Contract for closing an account: getCode asks for a verification code, and cancelAccount sends
 * that code. The View has sendCode, CancelOk and onErrors for the outcomes.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;

public interface AccountContract {

    interface View extends BaseContract.BaseView {
        //发送验证码成功
        void sendCode();
        //注销成功
        void CancelOk();
        void onErrors();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getCode();
        void cancelAccount(String code);
    }

}
