/*
 * Contract for winning-record history: getHistoryNotice takes a page number and a second int, and
 * loadHistoryNotice receives a Paging of MatchEntity.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.response.MatchEntity;

public interface MatchContract {

    interface View extends BaseContract.BaseView {
        void loadHistoryNotice(Paging<MatchEntity> paging);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        //获取中奖记录
        void getHistoryNotice(int newPage, int i);
    }

}
