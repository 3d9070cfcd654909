/*
 * Defines the launch screen's view and presenter. getPermission matches setPermission and
 * setPermissionError. getSplashUrl takes an isFirst flag and matches loadSplashUrl and loadError.
 * None of these view callbacks carries data.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;

public interface SplashContract {

    interface View extends BaseContract.BaseView {

        /**
         * 权限
         */
        void setPermission();

        /**
         * 启动页
         */
        void loadSplashUrl();

        /**
         * 权限失败
         */
        void setPermissionError();

        /**
         * 加载错误
         */
        void loadError();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 获取权限
         */
        void getPermission();

        /**
         * 启动页
         */
        void getSplashUrl(boolean isFirst);

    }
}
