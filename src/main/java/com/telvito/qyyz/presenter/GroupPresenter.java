/*
 * Drives the group-buy screens: a paged list of group activities, the user's own groups, the prize
 * tiers of a box, and the awards of one activity. Request parameters go into a map from getMap.
 * Lists go to setGroupListData, the box to loadBoxList, and awards to awardList. When
 * SPManager.isOppoOpen or isHuaweiOpen is true, map steps filter items by original price: group
 * activities under 200 and box goods under 5000.
 */
package com.telvito.qyyz.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.GroupContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.GroupAwardListEntity;
import com.telvito.qyyz.entity.MhGroupActivityVo;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.local.CombinationEntity;
import com.telvito.qyyz.entity.response.GiftEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 描述:拼团
 */
public class GroupPresenter extends BasePresenter<GroupContract.View> implements GroupContract.Presenter {

    @Inject
    public GroupPresenter() {
    }

    @Override
    public void getGroupListData(int pageNo, String drawStatus) {
        // Page size is fixed at 20 and type carries drawStatus as given. pageNo also decides below
        // whether a leading row is added.
        Map<String, String> parment = getMap();
        parment.put("pageNo", String.valueOf(pageNo));
        parment.put("pageSize", String.valueOf(20));
        parment.put("type", drawStatus);
        dataManager.getGroupListData(parment)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<Paging<MhGroupActivityVo>, List<MhGroupActivityVo>>() {
                    @Override
                    public List<MhGroupActivityVo> apply(Paging<MhGroupActivityVo> groupEntityPaging) throws Throwable {
                        //OPPO或华为渠道开启时需要过滤一些商品，只保留原价低于200的
                        if (SPManager.isOppoOpen() || SPManager.isHuaweiOpen()) {
                            ArrayList<MhGroupActivityVo> strings = new ArrayList<>();
                            List<MhGroupActivityVo> allData = groupEntityPaging.getData();
                            for (MhGroupActivityVo bean : allData) {
                                // An unset price counts as 0; a non-numeric price skips the item.
                                String price = bean.getGroupBoxOriginalPrice();
                                double v;
                                try {
                                    // For prices 199.99, 200, empty and abc, only 199.99 and the
                                    // empty one (read as 0) are kept. 200 fails the strict
                                    // less-than test, and abc is skipped by the catch.
                                    v = Double.parseDouble(TextUtils.isEmpty(price) ? "0" : price);
                                } catch (NumberFormatException e) {
                                    continue;
                                }
                                if (v < 200) {
                                    strings.add(bean);
                                }
                            }
                            return strings;
                        }
                        return groupEntityPaging.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<MhGroupActivityVo>>(mView) {
                    @Override
                    protected void onSuccess(List<MhGroupActivityVo> groupEntityPaging) {
                        if (null != mView) {
                            // On the first page an empty MhGroupActivityVo with index 1 is
                            // inserted at position 0 as an extra leading row. A first page of 20
                            // items therefore reaches the view as 21, while later pages pass
                            // unchanged.
                            if (pageNo == 1 && groupEntityPaging != null) {
                                MhGroupActivityVo vo = new MhGroupActivityVo();
                                vo.setIndex(1);
                                groupEntityPaging.add(0, vo);
                            }
                            mView.setGroupListData(groupEntityPaging);
                        }
                    }
                });

    }

    /**
     * 获取我的拼团数据
     *
     * @param type
     */
    @Override
    public void getMyGroupListData(int pageNo, String type) {
        // Uses the same paging as the group list, but filters by joinType. No price filter or
        // leading row is applied.
        Map<String, String> parment = getMap();
        parment.put("pageNo", String.valueOf(pageNo));
        parment.put("pageSize", String.valueOf(20));
        parment.put("joinType", type);
        // This observer is built without the view. Only the Paging's data list reaches
        // setGroupListData.
        addObservable(dataManager.getMyGroupListData(parment), new DefaultObserver<Paging<MhGroupActivityVo>>() {
            @Override
            protected void onSuccess(Paging<MhGroupActivityVo> o) {
                if (null != mView)
                    mView.setGroupListData(o.getData());
            }
        });
    }

    /**
     * 获取拼团对应的盲盒
     *
     * @param boxId 盲盒id
     */
    @Override
    public void getBoxList(int boxId) {
        dataManager.getRushList(boxId)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<List<GiftEntity>, CombinationEntity>() {
                    @Override
                    public CombinationEntity apply(List<GiftEntity> entities) throws Throwable {
                        // Builds one CombinationEntity from the box's prize tiers. child is a flat
                        // list of goods across all tiers, and parent is the list of tiers.
                        CombinationEntity combinationEntity = new CombinationEntity();
                        List<GiftEntity.GoodsVosBean> clildList = new ArrayList<>();
                        // Tiers are walked in the order received, so child keeps tier order and
                        // then goods order within each tier. A tier with a null or empty goods
                        // list adds nothing, and null goods are skipped.
                        for (int i = 0; i < entities.size(); i++) {
                            GiftEntity mybean = entities.get(i);
                            List<GiftEntity.GoodsVosBean> goodsVos = mybean.getGoodsVos();
                            if (!CollectionUtils.isEmpty(goodsVos)) {
                                for (GiftEntity.GoodsVosBean bean : goodsVos) {
                                    String priceOriginal = "";
                                    if (bean != null) {
                                        priceOriginal = bean.getPriceOriginal();
                                        if (TextUtils.isEmpty(priceOriginal))
                                            //没有设置价格的赋值置为0元
                                            priceOriginal = "0";
                                        // Each goods item is stamped with its tier's prize rank
                                        // icon, so the flat list still shows where it came from.
                                        // The stamp is applied before the price check, so items
                                        // that are later dropped are changed too.
                                        bean.setPrizeRankIcon(mybean.getPrizeRankIcon());
                                        //OPPO或华为渠道开启时需要屏蔽掉原价5000及以上的商品
                                        if (SPManager.isOppoOpen() || SPManager.isHuaweiOpen()) {
                                            // With a flag set, goods priced 4999 or with no price
                                            // (read as 0) are kept, while 5000 and 8000 are
                                            // dropped. With both flags false every non-null item
                                            // is kept.
                                            if (Double.parseDouble(priceOriginal) < 5000)
                                                clildList.add(bean);
                                        } else {
                                            clildList.add(bean);
                                        }


                                    }
                                }
                            }
                        }
                        combinationEntity.setChild(clildList);
                        List<GiftEntity> parentList = new ArrayList<>();
                        // Parents are collected back to front. For tiers A, B and C where B's
                        // percent is the string "0", parent becomes [C, A]. The test compares
                        // text, so a percent of "0.0" or null is kept.
                        for (int j = entities.size() - 1; j >= 0; j--) {
                            GiftEntity mybean = entities.get(j);
                            if (!"0".equals(mybean.getPercent()))
                                parentList.add(mybean);

                        }
                        combinationEntity.setParent(parentList);
                        return combinationEntity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<CombinationEntity>(mView, true, 1) {
                    @Override
                    protected void onSuccess(CombinationEntity giftBeanList) {
                        if (null != mView)
                            mView.loadBoxList(giftBeanList);
                    }
                });

    }

    @Override
    public void getAwardList(MhGroupActivityVo data, boolean types) {
        Map<String, String> parment = getMap();
        // Only the activity id is sent. data and types are passed back untouched to awardList
        // together with the result.
        parment.put("groupActivityId", data.getId());
        addObservable(dataManager.getGroupAwardList(parment), new DefaultObserver<List<GroupAwardListEntity>>() {
            @Override
            protected void onSuccess(List<GroupAwardListEntity> o) {
                mView.awardList((ArrayList<GroupAwardListEntity>) o, data, types);
            }
        });
    }
}
