/*
 * Fetches one page of history notices for the match view. The caller's page and pageSize go
 * straight to the DataManager, and the resulting Paging is handed to the view unchanged.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.MatchContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.response.MatchEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

public class MatchPresenter extends BasePresenter<MatchContract.View> implements MatchContract.Presenter {

    @Inject
    public MatchPresenter() {
    }

    @Override
    public void getHistoryNotice(int page, int pageSize) {
        // The chain is tied to the view through bindToLife and passed through RxUtil.transformer
        // before the scheduler switch. mView must therefore be non-null when this is called, even
        // though onSuccess checks it again.
        dataManager.getHistoryNotice(page,pageSize)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Paging<MatchEntity>>(mView,true,1) {
                    @Override
                    protected void onSuccess(Paging<MatchEntity> matchEntity) {
                        if(mView!=null){
                            // The whole Paging is passed on, so the view gets the page data
                            // together with the list.
                            mView.loadHistoryNotice(matchEntity);
                        }
                    }
                });
    }
}
