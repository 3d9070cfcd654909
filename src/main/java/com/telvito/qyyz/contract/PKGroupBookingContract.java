/*
 * Defines the view and presenter for a group-booking screen. Details load either by group id or by
 * order id, and each lookup has its own view callback. The presenter also checks whether the user
 * can join and draws the group reward.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.DrawGroupBookingAwardEntity;
import com.telvito.qyyz.entity.response.GroupBookingDetailEntity;

public interface PKGroupBookingContract {

    interface View extends BaseContract.BaseView {

        /**
         * 加载接口返回的数据
         */
        void loadApiData(GroupBookingDetailEntity data);

        /**
         * 加载接口返回的数据
         */
        void loadApiDataByOrderId(GroupBookingDetailEntity data);

        /**
         * 加载是否可以拼团校验
         */
        void checkCanGroupBooking(String msg);

        /**
         * 抽取拼团奖励
         */
        void drawGroupBookingAward(DrawGroupBookingAwardEntity item, String msg);
    }

    /**
     * checkCanGroupBooking and drawGroupBookingAward have the same names on both sides. The view's
     * versions receive a message string, and the award callback also receives the drawn entity.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 根据 拼团组id 获取信息
         */
        void getApiData(String id);

        /**
         * 根据 拼团组id 获取信息
         */
        void getApiDataByOrderId(String id);

        /**
         * 拼团校验
         *
         * @param id 箱子id
         */
        void checkCanGroupBooking(String id);

        /**
         * 抽取拼团奖励
         */
        void drawGroupBookingAward(String id);
    }
}
