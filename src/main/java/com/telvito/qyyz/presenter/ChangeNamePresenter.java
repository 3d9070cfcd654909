/*
 * Updates the user's nickname and avatar through dataManager, mirroring each accepted change into
 * UserManager before notifying the ChangeNameContract view. The avatar runs as two requests in
 * series. An RxJava Observable wraps a callback-style upload of the picked LocalMedia, and a
 * second request storing the path as headerUrl is sent only once that Observable emits a path. The
 * local user record changes only from success callbacks, so a rejected request leaves it as it
 * was.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.ChangeNameContract;
import com.telvito.qyyz.core.http.AliyunUploadFile;
import com.telvito.qyyz.core.http.BaseResponse;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.utils.flow.LogUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

import java.util.Map;

import javax.inject.Inject;

public class ChangeNamePresenter extends BasePresenter<ChangeNameContract.View> implements ChangeNameContract.Presenter {

    @Inject
    public ChangeNamePresenter() {
    }

    @Override
    public void postName(final String name) {
        Map<String, String> map = getMap();
        map.put("nickName", name);
        addObservable(dataManager.postUpDateNickname(map), new DefaultObserver<String>(mView, true, 1) {
            @Override
            protected void onSuccess(String data) {
                // UserManager is updated before the null check, so it holds the new name even when
                // the view is gone. The view is given the server's reply string, not name.
                UserManager.getInstance().setUserName(name);
                if (mView != null) {
                    mView.setName(data);
                }
            }
        });
    }

    @Override
    public void postHeaderUrl(final LocalMedia localMedia) {
        LogUtils.d(" --- " + new Gson().toJson(localMedia));
        // subscribeActual runs when addObservable subscribes, so the upload starts only then, once
        // per subscription.
        Observable<BaseResponse<String>> upload = new Observable<BaseResponse<String>>() {

            @Override
            protected void subscribeActual(final Observer<? super BaseResponse<String>> observer) {
                new AliyunUploadFile(new AliyunUploadFile.AliyunUploadView() {
                    @Override
                    public void UploadSuccess(LocalMedia result) {
                        BaseResponse<String> baseResponse = new BaseResponse<>();
                        // The emitted data is the path from the LocalMedia handed to the success
                        // callback. That path becomes headerUrl below.
                        baseResponse.setData(result.getPath());
                        observer.onNext(baseResponse);
                    }

                    @Override
                    public void Uploaddefeated(String s) {
                        // The failure text is wrapped in a Throwable so the observer's error path
                        // runs and the second request is never sent.
                        observer.onError(new Throwable(s));
                    }
                }).upload(localMedia);
            }
        };
        addObservable(upload, new DefaultObserver<String>(mView, true, 1) {
            @Override
            protected void onSuccess(final String data) {
                Map<String, String> map = getMap();
                map.put("headerUrl", data);
                // Runs only after an upload succeeds. The reply data1 is ignored, and the uploaded
                // path data is what gets cached and shown.
                addObservable(dataManager.postUpDateHeaderUrl(map), new DefaultObserver<String>(mView, true, 1) {
                    @Override
                    protected void onSuccess(String data1) {
                        UserManager.getInstance().setHeaderUrl(data);
                        if (mView != null) {
                            mView.setHeaderUrl(data);
                        }
                    }
                });
            }
        });
    }
}
