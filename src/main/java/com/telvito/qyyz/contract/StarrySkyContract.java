/*
 * Defines the view and presenter for a draw record screen. getListData matches setListData with a
 * RelationEntity, getRule matches setRule with the rule text, and clickOnClick matches openBox
 * with a LotteryEntity. onErrors covers failures without a message.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.LotteryEntity;
import com.telvito.qyyz.entity.RelationEntity;

public interface StarrySkyContract {

    interface View extends BaseContract.BaseView {

        /**
         * 错误
         */
        void onErrors();

        /**
         * 星海记录
         */
        void setListData(RelationEntity data);

        /**
         * 震撼规则
         */
        void setRule(String data);

        /**
         * 震撼
         */
        void openBox(LotteryEntity data);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 列表
         */
        void getListData();

        /**
         * 获取规则
         */
        void getRule();

        /**
         * 点击震撼
         */
        void clickOnClick();

    }
}
