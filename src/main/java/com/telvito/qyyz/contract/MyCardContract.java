/*
 * Defines the contract between a card-list screen and its presenter. The Presenter side takes
 * inputs such as a device type, a card id or a box id. The View side gets back a MyCardEntity
 * list, a CaseEntity or an error message. The Presenter is generic on this View through
 * BaseContract.BasePresenter.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.MyCardEntity;
import com.telvito.qyyz.entity.response.CaseEntity;

import java.util.List;

public interface MyCardContract {

    interface View extends BaseContract.BaseView {

        /**
         * 接收数据列表
         */
        void setListData(List<MyCardEntity> list);

        /**
         * 错误
         *
         * @param msg msg
         */
        void onError(String msg);

        /**
         * 密钥箱
         *
         * @param content content
         */
        void getTargetBox(CaseEntity content);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 密钥箱列表
         *
         * @param deviceType 密钥卡(passkey) or 兑换门票（exchangeTicket）
         */
        void getListData(String deviceType, String cardId);

        /**
         * 密钥箱
         */
        void getTargetBox(String id);

    }
}
