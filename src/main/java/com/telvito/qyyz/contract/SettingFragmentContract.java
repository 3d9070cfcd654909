/*
 * Defines the view and presenter for a settings page. getUserData and getUserTreasure fill
 * setUserData and setUserTreasure. commitSheet submits a type, a title and a question as strings.
 * setOrderData receives ByGoodsContEntity data.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.response.ByGoodsContEntity;
import com.telvito.qyyz.entity.response.LoginEntity;
import com.telvito.qyyz.entity.response.TreasureEntity;

public interface SettingFragmentContract {

    interface View extends BaseContract.BaseView {

        /**
         * sToken错误,需要退出重新登录
         */
        void onErrors();

        /**
         * 获取到用户信息
         */
        void setUserData(LoginEntity data);

        /**
         * 获取到用户账户
         */
        void setUserTreasure(TreasureEntity data);

        /**
         * Takes no arguments, so it carries no result data. setEmpty, documented as the
         * submit-failure callback, is the other no-argument callback beside it.
         */
        void commitState();

        /**
         * 显示助力
         *
         * @param data data
         */
        void setOrderData(ByGoodsContEntity data);

        /**
         * 提交失败
         */
        void setEmpty();

    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 获取用户信息
         */
        void getUserData();

        /**
         * 获取用户账户
         */
        void getUserTreasure();

        /**
         * 提交
         *
         * @param type     type
         * @param title    title
         * @param question question
         */
        void commitSheet(String type, String title, String question);

    }
}
