/*
 * Submits a feedback sheet with device details appended to the problem text, then tells the view
 * when the submission succeeds.
 */
package com.telvito.qyyz.presenter;

import android.os.Build;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.FeedbackContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * 描述:反馈
 */
public class FeedbackPresenter extends BasePresenter<FeedbackContract.View> implements FeedbackContract.Presenter {

    @Inject
    public FeedbackPresenter() {
    }

    @Override
    public void commitSheet(String feedbackType, String feedbackTitle, String problem, String remark, List<String> contactWay, String upload) {
        // The problem text gets " | "-separated labelled segments: a fixed app version,
        // Build.BRAND, Build.MODEL, Build.VERSION.RELEASE and the language code of the default
        // locale. These reach the server inside the content argument, while every other argument
        // passes through unchanged.
        String content = problem + " | 版本:1.4.0 | 手机厂商:" + Build.BRAND +
                " | 手机型号:" + Build.MODEL + " | 系统版本号:" + Build.VERSION.RELEASE + " | 系统语言:" + Locale.getDefault().getLanguage();
        dataManager.commitSheet(feedbackType, feedbackTitle, content, remark, contactWay, upload)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>(mView, 1) {
                    @Override
                    protected void onSuccess(String o) {
                        // Only success is reported here, as commitState(true); failures go to
                        // DefaultObserver's own handling.
                        if (null != mView)
                            mView.commitState(true);
                    }
                });
    }
}
