/*
 * Declares one presenter request for first-order-free data and the view callback that receives it
 * as a FirstOrderFreeBean.
 */
package com.telvito.contract;

import com.telvito.bean.FirstOrderFreeBean;
import com.telvito.qyyz.base.mvp.BaseContract;

public interface FirstOrderFreeContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getFirstOrderFreeData();
    }

    interface View extends BaseContract.BaseView {
        void loadFirstOrderFreeData(FirstOrderFreeBean data);
    }

}
