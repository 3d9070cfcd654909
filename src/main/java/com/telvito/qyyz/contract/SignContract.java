/*
 * Defines the view and presenter for daily check-in. getPunchClockData and punchTheClock take no
 * arguments. The view receives the check-in list, the punch result as a PunchEntity, and label
 * data as a ClockEntity with a title and an isRectangle flag.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.local.SignMultipleEntity;
import com.telvito.qyyz.entity.response.ClockEntity;
import com.telvito.qyyz.entity.response.PunchEntity;

import java.util.List;

public interface SignContract {

    interface View extends BaseContract.BaseView {

        /**
         * Receives SignMultipleEntity items from the entity.local package, unlike the
         * response-package PunchEntity and ClockEntity used by the other two callbacks.
         */
        void loadClockData(List<SignMultipleEntity> data);

        /**
         * 打卡成功
         *
         * @param data data
         */
        void punchSuccessful(PunchEntity data);

        /**
         * 看看还能不能打卡
         *
         * @param data data
         */
        void setLabel(ClockEntity data, String title, boolean isRectangle);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 获取打卡数据
         */
        void getPunchClockData();

        /**
         * 连续打卡
         */
        void punchTheClock();

    }
}
