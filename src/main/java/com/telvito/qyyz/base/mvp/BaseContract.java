/*
 * Declares the view and presenter pair that every screen contract extends. A presenter gets its
 * view through attachView and drops it in detachView. While the view is attached, the presenter
 * uses the view's bindToLife transformer to tie network streams to that screen's lifecycle.
 */
package com.telvito.qyyz.base.mvp;

import com.trello.rxlifecycle4.LifecycleTransformer;

public interface BaseContract {

    /**
     * 抽取一个通用的view
     */
    interface BaseView {
        /**
         * Takes no argument, so error details have to reach the view some other way. Some
         * contracts add their own variants, such as onErrors or onError with a String.
         */
        void onError();
        /**
         * 加载数据显示内容
         */
        void onData();
        /**
         * 弹出加载框
         */
        void onLoad();
        void onReload();
        void onShow();
        /**
         * 隐藏加载框
         */
        void onDismiss();
        /**
         * 吐司
         */
        void toast(String msg);
        /**
         * 吐司
         */
        void toast(int strId);

        /**
         * 绑定生命周期
         */
        <T> LifecycleTransformer<T> bindToLife();

        //跳转到登录页面
        void jumpToLogin();
    }

    /**
     * @param <V> 继承BaseView
     */
    interface BasePresenter<V extends BaseView> {
        /**
         * 相当于构造函数，绑定view
         */
        void attachView(V view);

        /**
         * 相当于析构函数，解绑view
         */
        void detachView();
    }
}
