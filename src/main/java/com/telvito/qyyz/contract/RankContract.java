/*
 * Defines a ranking screen's view and presenter, where the argument-free getRankData is answered
 * by loadRankData with a list of RankEntity.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.response.RankEntity;

import java.util.List;

public interface RankContract {
    interface View extends BaseContract.BaseView {

        /**
         * 加载榜单
         */
        void loadRankData(List<RankEntity> data);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 获取数据
         */
        void getRankData();

    }
}
