/*
 * Defines the view and presenter for a help screen. getServerUrl and getListData take no
 * arguments, and their results come back through setServerUrl with a customer-service URL and
 * through setListData with a list of ProblemEntity items.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.ProblemEntity;

import java.util.List;

public interface ProblemContract {

    interface View extends BaseContract.BaseView {

        /**
         * 设置客服网址
         *
         * @param url 地址url
         */
        void setServerUrl(String url);

        /**
         * 设置数据
         *
         * @param data data
         */
        void setListData(List<ProblemEntity> data);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 获取客服url
         */
        void getServerUrl();

        /**
         * 获取数据
         */
        void getListData();

    }
}
