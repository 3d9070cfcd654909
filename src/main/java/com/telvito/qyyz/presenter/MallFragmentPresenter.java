/*
 * Loads the mall's tab types for the view and keeps the last good list in SharedPreferences as
 * JSON under the key MALL_TAB. On success the list goes to the view and is then written to that
 * cache. On failure the cached JSON, if there is any, is parsed back and shown instead, and the
 * view gets onErrors only when no cache exists.
 */
package com.telvito.qyyz.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.MallContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.response.MallListTypeEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import javax.inject.Inject;

public class MallFragmentPresenter extends BasePresenter<MallContract.View> implements MallContract.Presenter {

    @Inject
    public MallFragmentPresenter() {
    }

    @Override
    public void setTypeList() {
        // The true passed to DefaultObserver, with mView, is handed to the shared observer, whose
        // onError still runs first in the override below.
        addObservable(dataManager.getMallTypeList(), new DefaultObserver<List<MallListTypeEntity>>(mView, true) {
            @Override
            protected void onSuccess(List<MallListTypeEntity> days) {
                if (mView != null) {
                    mView.getTypeList(days);
                }
                // The cache is written even when the view is gone, so a later failed load can
                // still fall back to it. The trailing true makes SPUtils commit rather than apply.
                SPUtils.getInstance().put("MALL_TAB", GsonUtils.toJson(days), true);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Fall back to the cached tab list when the request fails
                String cache = SPUtils.getInstance().getString("MALL_TAB");
                if (!TextUtils.isEmpty(cache)) {
                    if (mView != null) {
                        // A cached empty array parses to an empty list, which the size check
                        // drops, so in that case the view gets neither data nor onErrors.
                        List<MallListTypeEntity> lists = new Gson().fromJson(cache, new TypeToken<List<MallListTypeEntity>>() {
                        }.getType());
                        if (lists != null && lists.size() > 0) {
                            mView.getTypeList(lists);
                        }
                    }
                } else if (TextUtils.isEmpty(cache)) {
                    if (mView != null) {
                        mView.onErrors();
                    }
                }
            }
        });
    }
}
