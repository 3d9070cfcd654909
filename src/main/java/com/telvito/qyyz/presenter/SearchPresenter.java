/*
 * Fills a search screen with local history and hot search terms. getListData first shows the
 * stored history from DBHelp, then requests the hot search list with type "1" through the base
 * class's addObservable. It passes the results or errors to the view. clearHistory deletes the
 * stored history and shows the empty state.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.SearchContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.db.DBHelp;
import com.telvito.qyyz.db.HistorySql;
import com.telvito.qyyz.entity.HotSearchEntity;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter  {
    @Inject
    public SearchPresenter(){}

    @Override public void getListData() {
        // History is read synchronously before the network request starts, so it reaches the view
        // before the hot search list.
        getHistory();
        Map<String,String> pram = getMap();
        pram.put("type","1");
        addObservable(dataManager.getHotSearch(pram)
                , new DefaultObserver<List<HotSearchEntity>>(mView) {
                    @Override protected void onSuccess(List<HotSearchEntity> hotSearchEntities) {
                        if (mView != null){
                            mView.setListData(hotSearchEntities);
                        }
                    }

                    // The base error handling runs first, then the view gets its own error
                    // callback.
                    @Override public void onError(Throwable e){
                        super.onError(e);
                        if (mView != null){
                            mView.onErrors();
                        }
                    }
                });
    }

    @Override public void getHistory() {
        List<HistorySql> historySQL = DBHelp.getHistorySQL();
        if (mView != null){
            // An empty history list shows the empty state instead of an empty history view.
            if (historySQL.size()>0){
                mView.setHistory(historySQL);
            }else{
                mView.onEmpty();
            }
        }
    }

    @Override public void clearHistory() {
        // Deletion happens before the view is told, and onEmpty is called without rereading the
        // database.
        DBHelp.delAllHistorySQL();
        if (mView != null){
            mView.onEmpty();
        }
    }
}
