/*
 * Contract for a daily task screen. getListData feeds one MhChessCombinationVoEntity to
 * showListData, and the two claim calls take nested DTO types from that entity. showReward
 * receives a message and a title.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.MhChessCombinationVoEntity;

public interface DailyTaskContract {

    interface View extends BaseContract.BaseView {
        void showListData(MhChessCombinationVoEntity entity);
        void showReward(String msg, String title);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        //首页数据
        void getListData();
        //游戏时长奖励
        void postPlayChess(MhChessCombinationVoEntity.ActivityTaskVoListDTO entity);

        void postChessAward(MhChessCombinationVoEntity.MhPlayChessAndAwardVoListDTO data);
    }

}
