/*
 * Shows a paged list of MatchEntity items, using BaseListActivity for the adapter, paging and
 * empty state. After the base setup in initEvents, initUrl requests page pagerNumber with 50
 * items, and loadHistoryNotice passes the returned list to the base callback.
 */
package com.telvito.qyyz.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvito.qyyz.R;
import com.telvito.qyyz.base.activity.BaseListActivity;
import com.telvito.qyyz.contract.MatchContract;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.response.MatchEntity;
import com.telvito.qyyz.presenter.MatchPresenter;
import com.telvito.qyyz.ui.adapter.MatchAdapter;

import java.util.ArrayList;

public class MatchActivity extends BaseListActivity<MatchEntity, MatchPresenter> implements MatchContract.View {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_match;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected String getNextText() {
        return getString(R.string.text_back_home);
    }

    @Override
    protected void initEvents() {
        // Base setup runs first, then the first page is requested.
        super.initEvents();
        initUrl();
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new MatchAdapter();
    }

    @Override
    protected void initUrl() {
        // Page size is fixed at 50; pagerNumber comes from the base class.
        mPresenter.getHistoryNotice(pagerNumber, 50);
    }

    @Override
    public void loadHistoryNotice(Paging<MatchEntity> matchPaging) {
        ArrayList<MatchEntity> data = (ArrayList<MatchEntity>) matchPaging.getData();
        // Hands the page to the base list callback, which updates the list.
        getCallBack().onNext(data);
    }

    @Override
    protected int getEmptyImage() {
        return R.drawable.image_empty;
    }

    @Override
    protected int getEmptyText() {
        return R.string.text_no_match;
    }
}
