/*
 * Declares the welfare tab's presenter requests: the task list, banners, clocking in and posting a
 * chosen daily task. View callbacks receive the task list, the task back on success, clock label
 * data with a day count and praised flag, and the clock-in result.
 */
package com.telvito.contract;

import com.telvito.infos.SelectEveryDayTask;
import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.response.ClockEntity;
import com.telvito.qyyz.entity.response.PunchEntity;

import java.util.ArrayList;

public interface WelfareFragContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getListData();
        void postPlayChess(SelectEveryDayTask selectEveryDayTask);
        void getBannerData();
        void punchTheClock();
    }

    interface View extends BaseContract.BaseView {
        void loadListData(ArrayList<SelectEveryDayTask> selectEveryDayTaskArrayList);
        void playChessSuccessful(SelectEveryDayTask selectEveryDayTask);
        void setLabel(ClockEntity data, int clockDay,boolean praised);

        void punchSuccessful(PunchEntity data);
    }

}
