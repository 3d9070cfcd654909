/*
 * Declares a View and Presenter that add no methods of their own, so this screen uses only what
 * BaseContract's base types declare.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;

public interface SettingContract {

    interface View extends BaseContract.BaseView {

    }

    interface Presenter extends BaseContract.BasePresenter<View> {

    }
}
