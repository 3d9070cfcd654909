/*
 * Loads the boxes for a nickname and hands them to the view, sometimes filtered by price. When
 * either of the two SPManager flags checked in the map step is set, only boxes whose price parses
 * below 200 pass. Otherwise the server list goes through unchanged.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.MoreContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.BoxEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MorePresenter extends BasePresenter<MoreContract.View> implements MoreContract.Presenter {

    @Inject
    public MorePresenter() {
    }

    @Override
    public void getBoxList(String nickName) {
        dataManager.getBox(nickName)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<List<BoxEntity>, List<BoxEntity>>() {
                    @Override
                    public List<BoxEntity> apply(List<BoxEntity> boxEntities) throws Throwable {
                        // On these channels only boxes priced below 200 are shown
                        if(SPManager.isOppoOpen()||SPManager.isHuaweiOpen()){
                            // A new list is built, so the list received from upstream is left
                            // unmodified.
                            ArrayList<BoxEntity> boxEntityList = new ArrayList<>();
                            for (BoxEntity boxEntity : boxEntities) {
                                // Each price is a String parsed per item: "199.9" passes and "200"
                                // does not. A non-numeric price throws inside map, which ends the
                                // stream in the observer's onError, and a null price throws as
                                // well.
                                if(Double.parseDouble(boxEntity.getPrice())<200){
                                    boxEntityList.add(boxEntity);
                                }
                            }
                            return boxEntityList;
                        }else {
                            // The upstream list instance itself is returned, not a copy.
                            return boxEntities;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<BoxEntity>>(mView, true, 1) {
                    @Override
                    protected void onSuccess(List<BoxEntity> boxEntities) {
                        if (mView != null) {
                            mView.loadBoxList(boxEntities);
                        }
                    }
                });
    }
}
