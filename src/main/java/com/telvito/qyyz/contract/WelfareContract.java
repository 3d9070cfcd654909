package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.response.WelfareCenterEntity;

/**
 * Contract for the welfare (member) centre: level, growth value and privileges.
 */
public interface WelfareContract {

    interface View extends BaseContract.BaseView {
        void loadWelfareCenterData(WelfareCenterEntity data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * The result reaches View.loadWelfareCenterData.
         */
        void getWelfareCenterData(int page);
    }
}
