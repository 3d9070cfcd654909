/*
 * Fetches ranking data and hands it to the rank view. getRankData ties the request to the view's
 * lifecycle, runs it on the io scheduler and calls loadRankData on the main thread. The result
 * list is passed through unchanged, and nothing is delivered if mView is null by then.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.RankContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.response.RankEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class RankPresenter extends BasePresenter<RankContract.View> implements RankContract.Presenter {
    @Inject
    public RankPresenter(){}

    @Override
    public void getRankData() {
        dataManager.getRankData()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<RankEntity>>(mView, true, 1) {
                    @Override
                    protected void onSuccess(List<RankEntity> entities) {
                        if (mView != null){
                            mView.loadRankData(entities);
                        }
                    }
                });
    }
}
