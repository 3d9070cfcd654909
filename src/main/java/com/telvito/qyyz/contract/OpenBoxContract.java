/*
 * Opens a single box by order id: the presenter's openBox(String) takes the id, and the view
 * receives either an OrderBoxEntity through openBox or a message through onError.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.OrderBoxEntity;

public interface OpenBoxContract {

    interface View extends BaseContract.BaseView {

        /**
         * 拆宝箱
         */
        void openBox(OrderBoxEntity result);

        /**
         * 错误
         *
         * @param message message
         */
        void onError(String message);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 拆宝箱
         *
         * @param id orderBoxId
         */
        void openBox(String id);

    }
}
