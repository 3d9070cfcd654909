/*
 * Defines the view and presenter for search. The history comes back as HistorySql rows from the db
 * package, and hot searches come back as HotSearchEntity items. clearHistory has no result
 * callback, and failures and empty results have separate callbacks, onErrors and onEmpty.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.db.HistorySql;
import com.telvito.qyyz.entity.HotSearchEntity;

import java.util.List;

public interface SearchContract {
    interface View extends BaseContract.BaseView {

        /**
         * 搜索错误
         */
        void onErrors();

        /**
         * 搜索为空
         */
        void onEmpty();

        /**
         * 设置搜索历史
         */
        void setHistory(List<HistorySql> data);

        /**
         * 设置搜索列表
         */
        void setListData(List<HotSearchEntity> data);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 获取搜索历史
         */
        void getHistory();

        /**
         * 清除历史
         */
        void clearHistory();

        /**
         * 获取热门搜索
         */
        void getListData();

    }
}
