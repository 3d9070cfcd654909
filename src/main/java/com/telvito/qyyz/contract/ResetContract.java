/*
 * Defines the view and presenter for password recovery and change. sendCode reports through
 * sendSuccessful or sendFailed. reset and modify take the same phone, code and password arguments
 * and report through resetSuccessful and modifySuccessful respectively.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;

public interface ResetContract {

    interface View extends BaseContract.BaseView {

        /**
         * 发送成功
         */
        void sendSuccessful();

        /**
         * 发送失败
         */
        void sendFailed();

        /**
         * 重置密码
         */
        void resetSuccessful();

        /**
         * 修改密码
         */
        void modifySuccessful();

    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 发送验证码
         */
        void sendCode(String phone, String code);

        /**
         * 重置密码
         */
        void reset(String phone, String code, String pwd);

        /**
         * 修改密码
         */
        void modify(String phone, String code, String pwd);

    }
}
