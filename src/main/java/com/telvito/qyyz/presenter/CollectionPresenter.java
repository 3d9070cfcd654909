/*
 * Drives a collection screen. It loads the user's collected goods and a recommended list, checks
 * whether an item is still collected, and removes items. Both loaders turn server beans into
 * MallListEntity rows, whose constructor argument marks the row kind, and pass them to
 * setListData. On failure, DefaultObserver's own handling runs first and then the view's error().
 * The collected check and removal both report through cancelSuccessful with the caller's position
 * and item.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.CollectionContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.MallListEntity;
import com.telvito.qyyz.entity.RecommendEntity;
import com.telvito.qyyz.entity.response.CollectionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class CollectionPresenter extends BasePresenter<CollectionContract.View> implements CollectionContract.Presenter {
    /**
     * Time in milliseconds of the last cancelCommodity request let through. It starts at 0 so the
     * first removal passes.
     */
    long time = 0;

    @Inject
    public CollectionPresenter() {
    }


    @Override
    public void getIsCollection(final int position, final MallListEntity commodityId) {
        // The check is by goodsId. Only the reply text false leads to cancelSuccessful, and any
        // other reply leaves the view untouched.
        addObservable(dataManager.commodityIsCollect(commodityId.getGoodsId()), new DefaultObserver<String>(mView) {
            @Override
            protected void onSuccess(String s) {
                if (mView != null) {
                    if (s.equals("false")) {
                        mView.cancelSuccessful(position, commodityId);
                    }
                }
            }
        });
    }

    @Override
    public void getCollectionData(int page) {
        // A pass-through, so the public entry and getListData share one request path.
        getListData(page);
    }

    private void getListData(final int page) {
        // Page and the fixed size 20 go as numbers to getCommodityList, not through the parameter
        // map used elsewhere.
        addObservable(dataManager.getCommodityList(page, 20), new DefaultObserver<CollectionEntity>(mView, true) {
            @Override
            public void onError(Throwable e) {
                // super.onError runs first, so DefaultObserver's handling happens before the view
                // hears error().
                super.onError(e);
                if (mView != null) {
                    mView.error();
                }
            }

            @Override
            protected void onSuccess(CollectionEntity collectionEntity) {
                List<CollectionEntity.DataBean> data = collectionEntity.getData();
                ArrayList<MallListEntity> entity = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    CollectionEntity.DataBean dataBean = data.get(i);
                    // Collected items become rows of kind 0. Only icon, id, both prices, name and
                    // goodsId are copied, not the fragment price or count.
                    MallListEntity mall = new MallListEntity(0);
                    mall.setIcon(dataBean.getIcon());
                    mall.setId(dataBean.getId());
                    mall.setPriceCash(dataBean.getPriceCash());
                    mall.setPriceFb(dataBean.getPriceFb());
                    mall.setName(dataBean.getGoodsName());
                    mall.setGoodsId(dataBean.getGoodsId());
                    entity.add(mall);
                }
                if (mView != null) {
                    mView.setListData(entity);
                }
            }
        });
    }

    @Override
    public void getRecommendListData(final int page) {
        Map<String, String> map = getMap();
        map.put("pageNo", page + "");
        map.put("pageSize", "20");
        addObservable(dataManager.getHotGoodsList(map), new DefaultObserver<RecommendEntity>(mView) {
            @Override
            protected void onSuccess(RecommendEntity recommendEntity) {
                ArrayList<MallListEntity> entity = new ArrayList<>();
                List<RecommendEntity.DataBean> data = recommendEntity.getData();
                // Page 1 starts with a row of kind 3 that carries no item data.
                if (page == 1) {
                    entity.add(new MallListEntity(3));
                }
                for (RecommendEntity.DataBean dataBean : data) {
                    // Recommended items become rows of kind 1. Unlike collected rows, they carry
                    // the fragment price and count, but no goodsId is copied.
                    MallListEntity mall = new MallListEntity(1);
                    mall.setIcon(dataBean.getIcon());
                    mall.setId(dataBean.getId());
                    mall.setName(dataBean.getName());
                    mall.setPriceCash(dataBean.getPriceCash());
                    mall.setPriceFb(dataBean.getPriceFb());
                    mall.setPriceFragment(dataBean.getPriceFragment());
                    mall.setCount(dataBean.getCount());
                    entity.add(mall);
                }
                // A trailing row of kind 4 is added only when page 1 holds exactly one item. Page
                // 1 with one item yields kinds 3, 1, 4, while page 1 with two items yields 3, 1,
                // 1.
                if (page == 1 && data.size() == 1) {
                    entity.add(new MallListEntity(4));
                }
                if (mView != null) {
                    mView.setListData(entity);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null) {
                    mView.error();
                }
            }
        });
    }

    @Override
    public void cancelCommodity(final int position, final MallListEntity commodityId) {
        long cur = System.currentTimeMillis();
        // The comparison is strictly greater. With time 10000, a call at 11000 is dropped, since
        // 1000 is not above 1000, while a call at 11001 passes and stores 11001. A dropped call
        // gives the view no callback.
        if (cur - time > 1000) {
            time = cur;
            // DefaultObserver receives mView and 1 here, and with no onError override, a failed
            // removal is handled there alone.
            addObservable(dataManager.cancelCommodity(commodityId.getGoodsId()), new DefaultObserver<String>(mView, 1) {
                @Override
                protected void onSuccess(String s) {
                    if (mView != null) {
                        mView.cancelSuccessful(position, commodityId);
                    }
                }
            });
        }
    }
}
