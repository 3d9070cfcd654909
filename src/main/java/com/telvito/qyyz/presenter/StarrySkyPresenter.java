/*
 * Loads the star-sky chest page and opens chests. getListData fetches relation data, merges its
 * two task lists under three title rows added here, and keeps the result in mData. clickOnClick
 * needs that data: it throttles taps, fetches a lottery result, and turns the winning chest's
 * place in mData's chest list into a row and a display index. getRule passes a rule string
 * straight to the view. getListData must therefore have succeeded before any chest can be opened.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.StarrySkyContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.LotteryEntity;
import com.telvito.qyyz.entity.RelationEntity;
import com.telvito.qyyz.utils.Util;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 星空宝箱 presenter
 */
public class StarrySkyPresenter extends BasePresenter<StarrySkyContract.View>
        implements StarrySkyContract.Presenter {

    /**
     * Holds the last relation data given to the view. It stays null until getListData succeeds,
     * and clickOnClick refuses to run while it is null.
     */
    RelationEntity mData = null;

    @Inject
    public StarrySkyPresenter() {
    }

    @Override
    public void getListData() {
        // The mapping function runs before the observer, so the view receives the entity with its
        // listData already filled in.
        addObservable1(dataManager.getRelation(), entity -> {
            ArrayList<RelationEntity.ChestsDTO> listData = new ArrayList<>();
            //本地模拟增加日常任务标题
            RelationEntity.ChestsDTO titleEntity1 = new RelationEntity.ChestsDTO();
            // Rows added here have type 0 and fetched tasks have type 1. taskType "0", "1" and "2"
            // tell the three title rows apart.
            titleEntity1.setType(0);
            titleEntity1.setTaskType("0");
            listData.add(titleEntity1);

            // The list ends up in this order: title "0", each everyday task, title "1", each daily
            // task, then title "2". With 2 everyday and 3 daily tasks it holds 8 items, and no
            // tasks follow the last title.
            for (RelationEntity.ChestsDTO entity1: entity.getEverydayTasks()
                 ) {
                entity1.setType(1);
                listData.add(entity1);
            }

            RelationEntity.ChestsDTO titleEntity2 = new RelationEntity.ChestsDTO();
            titleEntity2.setType(0);
            titleEntity2.setTaskType("1");
            listData.add(titleEntity2);


            for (RelationEntity.ChestsDTO entity2: entity.getDailyTasks()
            ) {
                entity2.setType(1);
                listData.add(entity2);
            }

            RelationEntity.ChestsDTO titleEntity3 = new RelationEntity.ChestsDTO();
            titleEntity3.setType(0);
            titleEntity3.setTaskType("2");
            listData.add(titleEntity3);
            entity.setListData(listData);
            return entity;
        }, new DefaultObserver<RelationEntity>(mView, 1) {
            @Override
            protected void onSuccess(RelationEntity listData) {
                if (null != mView) {
                    // mData is set only while a view is attached. A response that arrives after
                    // the view detaches leaves clickOnClick still blocked.
                    mData = listData;
                    mView.setListData(listData);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (null != mView) {
                    mView.onErrors();
                }
            }
        });
    }

    @Override
    public void clickOnClick() {
        //为了防止重复的点击，防止点击过快，没请求到getlottery数据
        if (mData == null) {
            if (mView != null) {
                mView.toast("数据加载中...");
            }
            return;
        }

        // The null check comes first, so taps made while data is missing always show the toast and
        // never reach this throttle.
        if (Util.isFastClick(1500)) return;

        addObservable1(dataManager.getLottery(), new Function<LotteryEntity, LotteryEntity>() {
            @Override
            public LotteryEntity apply(LotteryEntity entity) throws Throwable {
                // The lottery's chestId is looked up in mData's chest list. The loop has no break,
                // so if several chests share the id, the last match sets position and index.
                List<RelationEntity.ChestsDTO> chestsDTOList = mData.getChests();
                RelationEntity.ChestsDTO dto;
                for (int i = 0; i < chestsDTOList.size(); i++) {
                    dto = chestsDTOList.get(i);
                    if (entity.getChestId().equals(dto.getChestId())) {
                        // Places 0 to 3 go to row 0, places 4 to 6 to row 1, and place 7 and above
                        // to row 2.
                        int t = i < 4 ? 0 : i < 7 ? 1 : 2;
                        entity.setPosition(t);
                        int index;
                        switch (entity.getPosition()) {
                            // Row 0 swaps the third and fourth chests and adds 4, so i = 0, 1, 2,
                            // 3 gives index 4, 5, 7, 6.
                            case 0:  //按照宝箱的顺序转换一下
                                if (i == 2) {
                                    index = 3;
                                } else if (i == 3) {
                                    index = 2;
                                } else {
                                    index = i;
                                }
                                entity.setIndex(index + 4);
                                break;
                            case 1:
                                // Row 1 maps i = 4 to 3, i = 5 to 5 and i = 6 to 4.
                                if (i == 4) {
                                    index = 3;
                                } else if (i == 5) {
                                    index = 5;
                                } else {
                                    index = 4;
                                }
                                entity.setIndex(index);
                                break;
                            case 2:
                                // Every chest in row 2 gets index 0.
                                entity.setIndex(0);
                                break;
                        }
                    }
                }
                // If no chest matches, position and index keep whatever the lottery result already
                // held.
                return entity;
            }
        }, new DefaultObserver<LotteryEntity>(mView, 1) {
            @Override
            protected void onSuccess(LotteryEntity entity) {
                if (null != mView) {
                    mView.openBox(entity);
                }
            }
        });
    }

    @Override
    public void getRule() {
        // The rule string goes to the view unchanged. No onError is overridden, so failures get
        // only DefaultObserver's default handling.
        addObservable(dataManager.getStarRule(), new DefaultObserver<String>(mView, 1) {
            @Override
            protected void onSuccess(String result) {
                if (null != mView) {
                    mView.setRule(result);
                }
            }
        });
    }
}
