/*
 * Contract for sending feedback: commitSheet takes problem fields, remarks, a list of file URLs
 * and an address, and the View gets a boolean through commitState.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;

import java.util.List;

public interface FeedbackContract {

    interface View extends BaseContract.BaseView {
        void commitState(boolean data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        //提交反馈
        void commitSheet(String problemId, String problemName, String types, String remarks, List<String> fileUrl, String address);
    }

}
