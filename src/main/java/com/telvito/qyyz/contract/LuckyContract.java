/*
 * Contract for a lucky roulette screen with three requests: info, award and record, each with its
 * own setter on the View. Only info has an error callback, and records arrive as a Paging of
 * LuckyRouletteRecordEntity.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.LuckyRouletteAwardEntity;
import com.telvito.qyyz.entity.LuckyRouletteInfoEntity;
import com.telvito.qyyz.entity.LuckyRouletteRecordEntity;
import com.telvito.qyyz.entity.Paging;

public interface LuckyContract {

    interface View extends BaseContract.BaseView {
        void setLuckyRouletteInfo(LuckyRouletteInfoEntity value);

        void setLuckyRouletteInfoError();

        void setLuckyRouletteAward(LuckyRouletteAwardEntity value);

        void setLuckyRouletteRecord(Paging<LuckyRouletteRecordEntity> value);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getLuckyRouletteInfo();
        void getLuckyRouletteAward();
        void getLuckyRouletteRecord();
    }

}
