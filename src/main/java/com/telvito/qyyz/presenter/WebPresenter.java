/*
 * Loads web-page content for a WebContract view: play instructions, app config, a star rule text
 * and a notice's details. Each is fetched from dataManager and handed to a single view callback.
 * The first two methods build their Rx chain inline: they bind to the view's lifecycle, apply
 * RxUtil.transformer, subscribe on the io scheduler and deliver on the main thread. The last two
 * pass their request to the inherited addObservable instead.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.WebContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.NoticeDetailsEntity;
import com.telvito.qyyz.entity.response.ConfigEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

public class WebPresenter extends BasePresenter<WebContract.View> implements WebContract.Presenter {

    @Inject
    public WebPresenter() {
    }

    @Override
    public void getPlayInstructions() {
        // mView is dereferenced for bindToLife when the chain is built, so a view must be attached
        // before this is called.
        dataManager.getPlayInstructions()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>(mView, true) {
                    @Override
                    protected void onSuccess(String data) {
                        // The result arrives later on the main thread, so the view is checked
                        // again before it is used.
                        if (mView != null)
                            mView.loadPlayInstructions(data);

                    }
                });
    }

    @Override
    public void getConfig() {
        dataManager.getConfig()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ConfigEntity>(mView, true) {
                    @Override
                    protected void onSuccess(ConfigEntity data) {
                        if (mView != null)
                            mView.loadConfig(data);

                    }

                });
    }


    @Override
    public void getStarryNotice() {
        addObservable(dataManager.getStarRule()
                , new DefaultObserver<String>(mView, 1) {
                    @Override
                    protected void onSuccess(String data) {
                        // The star rule text reuses the play-instructions callback, with newlines
                        // turned into HTML breaks so the lines survive HTML rendering; for example
                        // "a\nb" is shown as "a<br/>b".
                        if (mView != null)
                            mView.loadPlayInstructions(data.replace("\n", "<br/>"));
                    }

                });
    }

    @Override
    public void getNoticeDetails(String contentId) {
        Map<String, String> map = getMap();
        // The notice is selected by contentId, which is added to the common parameter map returned
        // by getMap.
        map.put("contentId", contentId);
        addObservable(dataManager.getNoticeDetails(map)
                , new DefaultObserver<NoticeDetailsEntity>() {
                    @Override
                    protected void onSuccess(NoticeDetailsEntity data) {
                        if (mView != null)
                            mView.setNoticeDetails(data);
                    }

                });
    }
}
