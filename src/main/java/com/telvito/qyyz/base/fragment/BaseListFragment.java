/*
 * Paged list built on the lazy-load fragment. initView finds the RecyclerView, the refresh layout
 * and the empty-state views, installs the subclass adapter and layout manager, and registers this
 * fragment for refresh and load-more. Refresh resets pagerNumber to 1, and both refresh and
 * load-more call initUrl, where subclasses request a page using the observer from getCallBack.
 * That observer replaces the data for page 1 and appends it for later pages. It advances
 * pagerNumber when isAdd() allows, switches between the empty view and the list, turns load-more
 * on or off, and finishes the refresh animations.
 */
package com.telvito.qyyz.base.fragment;

import android.text.TextUtils;
import android.view.Gravity;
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

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.dialog.DialogLayer;

/**
 * 列表基类
 */
public abstract class BaseListFragment<M, T extends BaseContract.BasePresenter> extends BaseLazyLoadFragment<T> implements OnRefreshLoadMoreListener {
    public RecyclerView list;
    public SmartRefreshLayout refreshLayout;
    public BaseQuickAdapter listAdapter;
    DialogLayer dialogLayer;
    LinearLayout empty;
    ImageView emptyImage;
    TextView emptyText;
    TextView emptyEnter;
    /**
     * When false, a successful page does not advance pagerNumber, so the next load requests the
     * same page again.
     */
    public boolean isAdd = true;
    /**
     * 1-based number of the next page to request; while it is 1, the next result replaces the list
     * instead of extending it.
     */
    public int pagerNumber = 1;

    protected abstract BaseQuickAdapter  getListAdapter();

    protected abstract void initUrl();

    protected abstract int getEmptyImage();

    protected abstract int getEmptyText();

    protected String getNextText() {
        return "";
    }

    protected RecyclerView.LayoutManager getLayoutLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    public boolean isAdd() {
        return isAdd;
    }

    /**
     * Each call builds a new observer; the success handler reads pagerNumber when it runs, not
     * when the request was sent.
     */
    public DefaultObserver<ArrayList<M>> getCallBack() {
        return new DefaultObserver<ArrayList<M>>(this) {
            @Override
            protected void onSuccess(ArrayList<M> data) {
                // list is null until initView runs; a result that arrives before then is dropped
                // without touching the refresh layout.
                if (list == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    if (data != null) {
                        if (data.size() > 0) {
                            // Example: with pagerNumber 1, a page of 20 items replaces the data
                            // and pagerNumber becomes 2; the next load-more appends its items and
                            // makes it 3.
                            if (pagerNumber == 1) {
                                listAdapter.setNewInstance(data);
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                listAdapter.addData(data);
                            }
                            if (isAdd()) {
                                pagerNumber++;
                            }
                            empty.setVisibility(View.GONE);
                            list.setVisibility(View.VISIBLE);
                            setEnableLoadMore(true);
                        } else {
                            // An empty page 1 clears old rows, while an empty later page keeps
                            // them; the empty view appears only when the adapter holds nothing.
                            if (pagerNumber == 1) {
                                listAdapter.setNewData(new ArrayList<>());
                            }
                            if (listAdapter.getData().size() == 0) {
                                empty.setVisibility(View.VISIBLE);
                                list.setVisibility(View.GONE);
                            }
                            // An empty page turns load-more off until a later non-empty page turns
                            // it back on.
                            setEnableLoadMore(false);
                        }
                    } else {
                        // A null result is handled the same way as an empty page.
                        if (pagerNumber == 1) {
                            listAdapter.setNewInstance(new ArrayList<>());
                        }
                        if (listAdapter.getData().size() == 0) {
                            empty.setVisibility(View.VISIBLE);
                            list.setVisibility(View.GONE);
                        }
                        setEnableLoadMore(false);
                    }
                    closeLoding();
                });
            }



            @Override
            public void onError(Throwable e) {
                // Errors leave pagerNumber and the data untouched; the empty view appears only
                // when the adapter holds nothing.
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
    public void onDismiss() {
        // Closing the dialog also finishes any running refresh or load-more animation.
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

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        list = contentView.findViewById(R.id.list);
        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        empty = contentView.findViewById(com.telvito.xxsc.R.id.empty);
        emptyImage = contentView.findViewById(R.id.empty_image);
        emptyText = contentView.findViewById(R.id.empty_text);
        emptyEnter = contentView.findViewById(com.telvito.xxsc.R.id.empty_enter);
        // getEmptyImage and getEmptyText must return valid resource ids; they are resolved once,
        // when the root view is first built.
        emptyImage.setImageDrawable(getResources().getDrawable(getEmptyImage()));
        emptyText.setText(getResources().getString(getEmptyText()));
        emptyEnter.setText(getNextText());
        // The action button appears only when getNextText() is non-empty, so the default empty
        // string hides it.
        emptyEnter.setVisibility(TextUtils.isEmpty(getNextText()) ? View.GONE : View.VISIBLE);
        emptyEnter.setOnClickListener(v -> onEmptyClick());
        refreshLayout.setOnRefreshLoadMoreListener(this);
        list.setLayoutManager(getLayoutLayoutManager());
        listAdapter = getListAdapter();
        list.setAdapter(listAdapter);
    }

    public void onEmptyClick() {

    }

    @Override
    public void onReload() {
        // Reloading from the error state requests the current pagerNumber without resetting it to
        // 1.
        initUrl();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Load-more requests pagerNumber as already advanced by the last successful page.
        initUrl();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pagerNumber = 1;
        initUrl();
    }

    @Override
    public void jumpToLogin() {

    }

    @Override
    public void showDialog() {
        // This dialog field is separate from the parent's and shows the progress layout without
        // the GIF data binder.
        if (dialogLayer == null) {
            dialogLayer = AnyLayer.dialog(getActivity())
                    .contentView(R.layout.item_progressbar)
                    .gravity(Gravity.CENTER)
                    .cancelableOnTouchOutside(false)
                    .cancelableOnClickKeyBack(false);
        }
        dialogLayer.show();
    }

    @Override
    public void dismiss() {
        if (dialogLayer != null) {
            dialogLayer.dismiss();
        }
    }

}
