/*
 * Contract for logging in by SMS code, by password or through aLiYunLogin. The View has
 * sendSuccessful and sendFailed for sending the code, and loginSuccessful, which receives a
 * FreeExtractEntity.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.FreeExtractEntity;

public interface LoginContract {

    interface View extends BaseContract.BaseView {
        void loginSuccessful(FreeExtractEntity extract);
        void sendSuccessful();
        void sendFailed();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void loginByCode(String phone, String data);
        void loginByPwd(String phone, String data);
        void sendCode(String code, String phone);
        void aLiYunLogin(boolean fullType);
    }

}
