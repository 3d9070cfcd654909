/*
 * Contract for rule text: getCardRelu is the request, and the View receives the content as a
 * String through setCardRelu.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;

public interface CardActivityContract {
    interface View extends BaseContract.BaseView {
        //获取规则
        void setCardRelu(String content);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        //获取规则
        void getCardRelu();
    }
}
