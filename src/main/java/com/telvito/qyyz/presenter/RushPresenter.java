/*
 * Loads box data for a rush screen and passes the results to the view. Each method starts from a
 * DataManager call and binds it to the view's lifecycle through bindToLife. It then applies
 * RxUtil.transformer, subscribes on the io scheduler and delivers on the Android main thread to a
 * DefaultObserver whose onSuccess hands the data to the view. When SPManager reports the Huawei or
 * Oppo store switch open, box prices and item original prices are filtered before display.
 * getBoxList also reshapes the GiftEntity list into a CombinationEntity that holds a flat item
 * list and a filtered parent list.
 */
package com.telvito.qyyz.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.RushContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.local.CombinationEntity;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.entity.response.RushEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RushPresenter extends BasePresenter<RushContract.View> implements RushContract.Presenter {
    @Inject
    public RushPresenter(){}
    /**
     * bindToLife is read from mView while the chain is built, so the view must be attached when
     * this is called. zt is passed through unchanged.
     */
    @Override public void getRushData(int boxId,int zt){
        dataManager.getRushEntity(boxId,zt)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(list -> {
                    // The filter runs inside map, so a box price that Double.parseDouble cannot
                    // read, whether null or non-numeric, throws there and RxJava routes the error
                    // to the observer instead of onSuccess. Example: prices "199.5" and "200" keep
                    // only the first, because the test is strictly below 200.
                    if (SPManager.isOppoOpen()||SPManager.isHuaweiOpen()){
                        //华为/oppo商店开启时只保留单价低于200的盲盒
                        ArrayList<RushEntity> rushEntities = new ArrayList<>();
                        for (RushEntity entity : list){
                            double boxPrice = Double.parseDouble(entity.getBoxPrice());
                            if (boxPrice < 200){
                                rushEntities.add(entity);
                            }
                        }
                        return rushEntities;
                    }
                    return list;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<RushEntity>>(mView,true,1) {
                    @Override protected void onSuccess(List<RushEntity> rushEntityList) {
                        // Delivery is skipped if the view is null when the response arrives.
                        if (mView != null){
                            mView.loadRushData(rushEntityList);
                        }
                    }
                });

    }

    @Override public void getBoxList(int boxId){
        dataManager.getRushList(boxId)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<List<GiftEntity>, CombinationEntity>() {
                    @Override public CombinationEntity apply(List<GiftEntity> giftEntities) throws Throwable{
                        CombinationEntity combinationEntity = new CombinationEntity();
                        List<GiftEntity.GoodsVosBean> goodsVosBeans = new ArrayList<>();
                        // The first pass flattens every group's goods into one child list in
                        // response order and stamps each item with its group's prize rank icon.
                        // Null or empty goods lists and null items are skipped. Example: groups
                        // A[a1, a2] and B[b1] give child [a1, a2, b1], with a1 and a2 carrying A's
                        // icon.
                        for (int i = 0;i < giftEntities.size();i++){
                            GiftEntity giftEntity = giftEntities.get(i);
                            List<GiftEntity.GoodsVosBean> goodsVosBeanList;
                            goodsVosBeanList = giftEntity.getGoodsVos();
                            if (!CollectionUtils.isEmpty(goodsVosBeanList)){
                                for (GiftEntity.GoodsVosBean goodsVosBean : goodsVosBeanList){
                                    if (goodsVosBean != null){
                                        goodsVosBean.setPrizeRankIcon(giftEntity.getPrizeRankIcon());
                                        goodsVosBeans.add(goodsVosBean);
                                    }
                                }
                            }
                        }
                        combinationEntity.setChild(goodsVosBeans);
                        List<GiftEntity> newGiftEntityList = new ArrayList<>();
                        // The second pass walks the groups from last to first, so the parent list
                        // comes out reversed. It drops groups whose percent is exactly the string
                        // "0"; "0.0" or null is kept, because the test is string equality.
                        // Example: [A, B, C] with B at "0" gives [C, A].
                        for (int i = giftEntities.size() - 1; i >= 0; i --) {
                            GiftEntity giftEntity = giftEntities.get(i);
                            if (!"0".equals(giftEntity.getPercent())) {
                                newGiftEntityList.add(giftEntity);
                            }
                        }
                        combinationEntity.setParent(newGiftEntityList);
                        return combinationEntity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<CombinationEntity>(mView,true,1) {
                    @Override protected void onSuccess(CombinationEntity giftEntities) {
                        if (mView != null){
                            List<GiftEntity.GoodsVosBean> newGoodsVosBeans = new ArrayList<>();
                            // With the Huawei or Oppo switch open, items are filtered by original
                            // price on the main thread. Otherwise the combination goes to the view
                            // unchanged.
                            if (SPManager.isOppoOpen()||SPManager.isHuaweiOpen()){
                                for (GiftEntity.GoodsVosBean goodsVosBean : giftEntities.getChild()){
                                    String original = goodsVosBean.getPriceOriginal();
                                    // An empty or null original price is read as 0, so such items
                                    // are kept. A non-numeric one throws inside onSuccess.
                                    if (TextUtils.isEmpty(original)){
                                        original = "0";
                                    }
                                    if (SPManager.isOppoOpen()||SPManager.isHuaweiOpen()){
                                        //华为/oppo商店开启时只保留原价低于5000的商品
                                        double doubleOrigin = Double.parseDouble(original);
                                        // Example: original prices "4999" and "5000" keep only the
                                        // first, because the limit is strictly below 5000.
                                        if (doubleOrigin < 5000){
                                            newGoodsVosBeans.add(goodsVosBean);
                                        }
                                    }else{
                                        newGoodsVosBeans.add(goodsVosBean);
                                    }
                                }
                                // The child list is replaced with the filtered list before the
                                // view sees it. The parent list is not filtered here.
                                giftEntities.setChild(newGoodsVosBeans);
                                mView.loadBoxList(giftEntities);
                            }else{
                                mView.loadBoxList(giftEntities);
                            }
                        }
                    }
                });
    }
    /**
     * Sends a change for the given box and id. The string result is ignored and only triggers
     * notifyChange on the view. Unlike the other two calls, this observer is built without the
     * boolean argument.
     */
    @Override public void changeNotify(int boxId,int id){
        dataManager.changeNotify(boxId,id)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<String>(mView,1) {
                    @Override protected void onSuccess(String s) {
                        if (mView != null){
                            mView.notifyChange();
                        }
                    }
                });
    }
}
