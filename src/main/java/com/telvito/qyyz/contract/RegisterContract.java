/*
 * Defines the view and presenter for registration. sendCode takes a phone number and a code and
 * reports through sendSuccessful or sendFailed. register takes the phone number, code and password
 * and reports through registerSuccessful or registerFailed.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;

public interface RegisterContract {

    interface View extends BaseContract.BaseView {

        /**
         * 注册成功
         */
        void registerSuccessful();

        /**
         * 验证码成功
         */
        void sendSuccessful();

        /**
         * 验证码发送失败
         */
        void sendFailed();

        /**
         * 注册失败
         */
        void registerFailed();

    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 发送验证码
         */
        void sendCode(String phone, String code);

        /**
         * 注册
         */
        void register(String phone, String code, String pwd);

    }
}
