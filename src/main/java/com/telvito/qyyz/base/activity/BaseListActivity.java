/*
 * Adds a paged RecyclerView screen on top of BaseActivity. initEvents finds the list, refresh
 * layout and empty view and installs the subclass's adapter. Refresh, load-more and reload all
 * call initUrl, which the subclass implements to request page pagerNumber with getCallBack(). The
 * callback replaces or appends data, advances the page, switches between list and empty view and
 * ends the refresh animations.
 */
package com.telvito.qyyz.base.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvito.qyyz.R;
import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 * 列表基类: the activity form of BaseListFragment. Paged list: pagerNumber starts at 1 and goes
 * up after each non-empty page; the refresh layout drives reload and load more.
 */
public abstract class BaseListActivity<M, T extends BaseContract.BasePresenter> extends BaseActivity<T> implements OnRefreshLoadMoreListener {
    public RecyclerView list;
    public SmartRefreshLayout refreshLayout;
    public BaseQuickAdapter listAdapter;
    protected LinearLayout empty;
    protected ImageView emptyImage;
    protected TextView emptyText;
    protected TextView emptyEnter;
    /**
     * When false, pages are still shown but pagerNumber never advances, so load more keeps asking
     * for the same page.
     */
    public boolean isAdd = true;
    public int pagerNumber = 1;

    protected abstract BaseQuickAdapter getListAdapter();

    protected abstract void initUrl();

    protected abstract int getEmptyImage();

    protected abstract int getEmptyText();

    protected String getNextText() {
        return "";
    }

    protected RecyclerView.LayoutManager getLayoutLayoutManager() {
        return new LinearLayoutManager(this);
    }

    public boolean isAdd() {
        return isAdd;
    }

    /**
     * Passes this activity as the view, so DefaultObserver's onData call on delivery applies; a
     * server success without data arrives here as null and takes the empty branch.
     */
    public DefaultObserver<ArrayList<M>> getCallBack() {
        return new DefaultObserver<ArrayList<M>>(this) {
            @Override
            protected void onSuccess(ArrayList<M> data) {
                if (list == null) {
                    return;
                }
                if (data != null && data.size() > 0) {
                    // Page 1 replaces the adapter's data, later pages append: refresh with 10
                    // items gives 10 rows and pagerNumber 2, then a load more of 5 gives 15 rows
                    // and pagerNumber 3.
                    if (pagerNumber == 1) {
                        listAdapter.setNewInstance(data);
                    } else {
                        listAdapter.addData(data);
                    }
                    if (isAdd()) {
                        pagerNumber++;
                    }
                    empty.setVisibility(View.GONE);
                    list.setVisibility(View.VISIBLE);
                    // Load more is switched on only after a non-empty page.
                    setEnableLoadMore(true);
                } else {
                    // An empty first page clears stale rows; an empty later page keeps the 15 rows
                    // shown and only turns load more off.
                    if (pagerNumber == 1) {
                        listAdapter.setNewInstance(new ArrayList<>());
                    }
                    // The empty view shows only when no data is held at all.
                    if (listAdapter.getData().size() == 0) {
                        empty.setVisibility(View.VISIBLE);
                        list.setVisibility(View.GONE);
                    }
                    setEnableLoadMore(false);
                }
                closeLoding();
            }

            // Replaces DefaultObserver.onError without calling super, so no message, login
            // redirect or error state comes from here; only list or empty view is chosen.
            @Override
            public void onError(Throwable e) {
                if (listAdapter.getData().size() == 0) {
                    empty.setVisibility(View.VISIBLE);
                    list.setVisibility(View.GONE);
                } else {
                    empty.setVisibility(View.GONE);
                    list.setVisibility(View.VISIBLE);
                }
                closeLoding();
            }
        };
    }

    @Override
    protected void initEvents() {
        list = findViewById(R.id.list);
        refreshLayout = findViewById(R.id.refreshLayout);
        empty = findViewById(com.telvito.xxsc.R.id.empty);
        emptyImage = findViewById(R.id.empty_image);
        emptyText = findViewById(R.id.empty_text);
        emptyEnter = findViewById(com.telvito.xxsc.R.id.empty_enter);
        // The looked-up views are used without null checks, so every layout of a subclass must
        // contain these ids.
        emptyImage.setImageResource(getEmptyImage());
        emptyText.setText(getEmptyText());
        emptyEnter.setText(getNextText());
        // The action button shows only when getNextText returns non-empty text.
        emptyEnter.setVisibility(TextUtils.isEmpty(getNextText()) ? View.GONE : View.VISIBLE);
        emptyEnter.setOnClickListener(v -> onEmptyClick());
        refreshLayout.setOnRefreshLoadMoreListener(this);
        list.setLayoutManager(getLayoutLayoutManager());
        listAdapter = getListAdapter();
        list.setAdapter(listAdapter);
    }

    @Override
    public void onDismiss() {
        // Also stops the refresh and load-more animations whenever the loading dialog closes, for
        // example after a toast.
        super.onDismiss();
        closeLoding();
    }

    public void setEnableLoadMore(boolean value) {
        refreshLayout.setEnableLoadMore(value);
    }

    public void setEnableRefresh(boolean value) {
        refreshLayout.setEnableRefresh(value);
    }

    public void autoRefresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    public void closeLoding() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    public void onEmptyClick() {

    }

    @Override
    public void onReload() {
        // pagerNumber only advances on success, so a reload from the error state retries the page
        // that failed.
        initUrl();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Uses the current pagerNumber, already advanced past the last page shown.
        initUrl();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reset first so the answer lands in the replace branch of getCallBack.
        pagerNumber = 1;
        initUrl();
    }
}
