/*
 * Refresh and load-more adapter with empty bodies, so a subclass can override only onRefresh or
 * only onLoadMore.
 */
package com.telvito.qyyz.jk;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class OnSimpleRefreshLoadMoreListener implements OnRefreshLoadMoreListener {


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }
}
