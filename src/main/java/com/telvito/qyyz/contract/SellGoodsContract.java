/*
 * Defines a submit step where upData sends a device type and a value as strings, and the view
 * hears back only through the no-argument onSuccess.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;

public interface SellGoodsContract {

    interface View extends BaseContract.BaseView {

        /**
         * 成功
         */
        void onSuccess();

    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 提交数据
         */
        void upData(String deviceType, String value);

    }
}
