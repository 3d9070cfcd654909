/*
 * Loads product data for the product screen: box lists with their grouped gifts, the full box
 * catalogue, parameters for one box, a single box's details, and wish submissions. Each method
 * builds one RxJava chain from dataManager and ties it to the view's lifecycle with bindToLife. It
 * runs the request on the io scheduler and delivers results to the view on the main thread through
 * a DefaultObserver. Two of the lists are cut by price when SPManager flags are set. Every
 * callback checks mView for null, so a response that arrives with no view attached is dropped.
 */
package com.telvito.qyyz.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.ProductContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.HomeBoxParamsEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.GiftEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ProductPresenter extends BasePresenter<ProductContract.View> implements ProductContract.Presenter {
    @Inject
    public ProductPresenter(){}

    /**
     * One request feeds the view twice. The reversed group list goes to loadBoxList, then a
     * flattened list of all their goods goes to loadGiftList.
     */
    @Override
    public void getBoxList(int isOther) {
        dataManager.getBoxList(isOther)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<List<GiftEntity>>() {
                    @Override
                    public void accept(List<GiftEntity> giftEntities) throws Throwable {
                        if (mView != null){
                            // Reverses the server list in place. The map step below reads this
                            // same list object, which is why it walks from the last index back.
                            Collections.reverse(giftEntities);
                            mView.loadBoxList(giftEntities);
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<List<GiftEntity>, List<GiftEntity.GoodsVosBean>>() {
                    @Override
                    public List<GiftEntity.GoodsVosBean> apply(List<GiftEntity> giftEntities) throws Throwable {
                        // Runs on the io scheduler after the main-thread doOnNext, so flattening
                        // and filtering stay off the UI thread.
                        List<GiftEntity.GoodsVosBean> goodsVos = new ArrayList<>();
                        // Walking backwards undoes the reverse above, so goods come out in the
                        // server's group order. Server [A, B, C] becomes [C, B, A] for
                        // loadBoxList, and i = 2, 1, 0 reads A, B, C here.
                        for (int i = giftEntities.size() - 1; i >= 0; i--) {
                            GiftEntity entity = giftEntities.get(i);
                            List<GiftEntity.GoodsVosBean> goodsVosBeans = entity.getGoodsVos();

                            // Groups whose goods list is null or empty add nothing.
                            if (CollectionUtils.isEmpty(goodsVosBeans))continue;
                            for (GiftEntity.GoodsVosBean bean : goodsVosBeans){
                                if (bean != null){
                                    // Copies the group's rank icon onto each good so the flattened
                                    // list still carries it.
                                    bean.setPrizeRankIcon(entity.getPrizeRankIcon());
                                    goodsVos.add(bean);
                                }
                            }
                        }

                        // With this flag on, only goods whose priceCash parses below 5000 are
                        // kept: 4999.99 stays and 5000 is dropped. A price that does not parse
                        // throws NumberFormatException, which ends the chain in the observer's
                        // error path.
                        if (SPManager.isOppoOpen()){
                            List<GiftEntity.GoodsVosBean> hGoodsVos = new ArrayList<>();
                            for (GiftEntity.GoodsVosBean bean : goodsVos){
                                if (Double.parseDouble(bean.getPriceCash()) < 5000){
                                    hGoodsVos.add(bean);
                                }
                            }

                            return hGoodsVos;
                        }

                        return goodsVos;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<GiftEntity.GoodsVosBean>>(mView, true, 1) {
                    @Override
                    protected void onSuccess(List<GiftEntity.GoodsVosBean> goodsVos) {
                        if (mView != null){
                            mView.loadGiftList(goodsVos);
                        }
                    }
                });
    }

    //获取全部箱子
    @Override
    public void getAllBox(String id) {
        // Returns every box for id. When either SPManager flag checked below is set, only boxes
        // priced under 200 reach loadAllBox: prices 150 and 200 give just the 150 box. The filter
        // runs before observeOn switches to the main thread.
        dataManager.getBox(id)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<List<BoxEntity>, List<BoxEntity>>() {
                    @Override
                    public List<BoxEntity> apply(List<BoxEntity> boxEntities) throws Throwable {
                        if (SPManager.isOppoOpen() || SPManager.isHuaweiOpen()){
                            List<BoxEntity> tempList = new ArrayList<>();
                            for (BoxEntity entity : boxEntities){
                                // A non-numeric price throws here, and the chain goes to the
                                // observer's error path instead of the view.
                                if (Double.parseDouble(entity.getPrice()) < 200){
                                    tempList.add(entity);
                                }
                            }

                            return tempList;
                        }

                        //不限制
                        return boxEntities;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<BoxEntity>>(mView) {
                    @Override
                    protected void onSuccess(List<BoxEntity> boxEntities) {
                        if (mView != null) {
                            mView.loadAllBox(boxEntities);

                        }
                    }
                });
    }


    //根据箱子ID获取概率
    @Override
    public void getBoxParams(BoxEntity boxEntity) {
        // The boxEntity argument is held by the observer and handed back with the results, so the
        // view can tell which box the returned parameters belong to.
        dataManager.getHomeBoxParams(boxEntity.getId())
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<HomeBoxParamsEntity>>(mView, 1) {
                    @Override
                    protected void onSuccess(List<HomeBoxParamsEntity> entities) {
                        if (mView != null) {
                            mView.loadBoxParams(boxEntity, entities);

                        }
                    }
                });
    }

    //获取盲盒详情
    @Override
    public void getTargetBox(int id) {
        // Fetches one box's details by id and passes them to loadTargetBox unchanged.
        dataManager.getTargetBox(id)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<CaseEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(CaseEntity caseEntity) {
                        if (mView != null) {
                            mView.loadTargetBox(caseEntity);
                        }
                    }
                });
    }

    @Override
    public void addWish(String boxId, String brand, String goodsName, String type) {
        Map<String, String> map = getMap();
        // boxId is optional and is left out of the request when null or empty. brand, goodsName
        // and type are always put, even if null.
        if (!TextUtils.isEmpty(boxId))map.put("boxId",boxId);
        map.put("brand", brand);
        map.put("goodsName", goodsName);
        map.put("type", type);

        // Unlike most methods here, this goes through the base class's addObservable rather than a
        // hand-built chain. On success the view shows a toast confirming the wish was received.
        addObservable(dataManager.addWishPoolList(map),new DefaultObserver<String>(mView, 1) {
            @Override
            protected void onSuccess(String s) {
                if (mView != null){
                    mView.toast("您的心愿我们已经收到");
                }
            }
        });
    }
}
