/*
 * Loads the problem list and keeps a LitePal copy of the last non-empty list, so the view can
 * still be filled when the request fails. It also fetches a server URL for the view. getListData
 * writes the cache on the success path and reads it only in its error path. getServerUrl is
 * independent of that cache and goes through the base class's addObservable.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.ProblemContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.ProblemEntity;
import com.telvito.qyyz.entity.ServerUrlEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import org.litepal.LitePal;

public class ProblemPresenter extends BasePresenter<ProblemContract.View> implements ProblemContract.Presenter {


    @Inject
    public ProblemPresenter() {

    }

    @Override
    public void getListData() {
        // mView must be attached when this is called, since bindToLife is invoked on it directly.
        dataManager.getProblemList()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<List<ProblemEntity>>() {
                    @Override
                    public void accept(List<ProblemEntity> problemCategoryEntities) throws Throwable {
                                // An empty response skips the rewrite, so rows cached by an
                                // earlier load survive. A non-empty one replaces the whole table,
                                // and deleting first keeps old and new rows from mixing.
                                if (problemCategoryEntities.size() > 0) {
                                    LitePal.deleteAll(ProblemEntity.class);
                                    for (ProblemEntity item : problemCategoryEntities) {
                                        item.save();
                                    }
                                }
                            }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<ProblemEntity>>() {
                    @Override
                    protected void onSuccess(List<ProblemEntity> entity) {
                        if (mView != null) {
                            mView.setListData(entity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // With no view attached the error is dropped entirely, because this
                        // override never calls the outer observer's super.onError.
                        if (mView != null) {
                            // Fall back to the locally cached list when the request fails
                            Observable.just("")
                                    .subscribeOn(Schedulers.io())
                                    .map(new Function<String, List<ProblemEntity>>() {
                                        @Override
                                        public List<ProblemEntity> apply(String s) throws Throwable {
                                            // Reads every cached row on the io scheduler, keeping
                                            // the database read off the main thread.
                                            return LitePal.findAll(ProblemEntity.class);
                                        }
                                    })
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new DefaultObserver<List<ProblemEntity>>() {
                                        @Override
                                        protected void onSuccess(List<ProblemEntity> entity) {
                                            if (mView != null) {
                                                // Here super.onError is the inner DefaultObserver's
                                                // handler. With an empty cache the original error e
                                                // is reported. Otherwise the cached list is shown
                                                // first and then a new Throwable is reported in
                                                // place of e, so the view gets both data and the
                                                // error handling.
                                                if (entity.size() == 0) {
                                                    super.onError(e);
                                                } else {
                                                    mView.setListData(entity);
                                                    super.onError(new Throwable(""));
                                                }
                                            } else {
                                                // The view detached while the cache was being read,
                                                // so only the original error is reported.
                                                super.onError(e);
                                            }
                                        }
                                    });
                        }
                    }
                });
    }

    @Override
    public void getServerUrl() {
        addObservable(dataManager.getServerUrl(), new DefaultObserver<ServerUrlEntity>() {
            @Override
            protected void onSuccess(ServerUrlEntity entity) {
                // Only getKeFuUrl() of the response reaches the view.
                if (mView != null) {
                    mView.setServerUrl(entity.getKeFuUrl());
                }
            }
        });
    }
}
