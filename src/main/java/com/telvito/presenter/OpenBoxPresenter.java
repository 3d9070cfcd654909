/*
 * Drives the box screen with four independent requests for banners, the box list, box types and
 * card and coupon counts. Each result reaches the view only if the view is still attached. Only
 * the box list is reshaped before delivery.
 */
package com.telvito.presenter;

import android.text.TextUtils;

import com.telvito.bean.BoxTypeListBean;
import com.telvito.bean.HomeBannerBean;
import com.telvito.contract.OpenBoxContract;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.SelectCouponCardCountEntity;
import com.telvito.util.BaseUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OpenBoxPresenter extends BasePresenter<OpenBoxContract.View> implements OpenBoxContract.Presenter {


    @Inject
    public OpenBoxPresenter() {

    }

    @Override
    public void getBannerData() {
        addObservable(dataManager.getHomeBanner(), new DefaultObserver<HomeBannerBean>(mView) {

            @Override
            protected void onSuccess(HomeBannerBean data) {
                if (null != mView) {
                    mView.loadBannerData(data);
                }
            }
        });
    }

    @Override
    public void getBoxList(String id) {
        addObservable1(dataManager.getBox(id), data -> {
            // Gives each box item type 0 when its linkFiveLimit is empty per BaseUtil.isEmpty and
            // 1 otherwise; these are the same objects that are returned, changed in place.
            for (int i = 0; i < data.size(); i++) {
                BoxEntity entity = data.get(i);
                if (BaseUtil.isEmpty(entity.getLinkFiveLimit())) {
                    entity.setItemType(0);
                } else {
                    entity.setItemType(1);
                }
            }

            // Under the Oppo or Huawei flag, only boxes priced below 200 are kept, in a new list;
            // e.g. prices 99, 200 and 350 leave only 99. Under Oppo, a non-empty iconIos also
            // replaces the product image.
            if (SPManager.isOppoOpen() || SPManager.isHuaweiOpen()) {
                ArrayList<BoxEntity> arrayList = new ArrayList<>();
                for (BoxEntity boxEntity : data) {
                    if (Double.parseDouble(boxEntity.getPrice()) < 200.0) {
                        if (SPManager.isOppoOpen()
                                && !TextUtils.isEmpty(boxEntity.getIconIos())) {
                            boxEntity.setProductImg(boxEntity.getIconIos());
                        }
                        arrayList.add(boxEntity);
                    }
                }
                return arrayList;
            }
            return data;
        }, new DefaultObserver<List<BoxEntity>>(mView) {
            @Override
            protected void onSuccess(List<BoxEntity> data) {
                if (null != mView) {
                    mView.loadBoxList(data);
                }
            }
        });
    }


    @Override
    public void getBoxTypeList() {
        addObservable(dataManager.getBoxTypeList(), new DefaultObserver<List<BoxTypeListBean>>(mView) {

            @Override
            protected void onSuccess(List<BoxTypeListBean> data) {
                if (null != mView) {
                    mView.loadBoxTypeList(data);
                }
            }
        });
    }

    @Override
    public void getCount() {
        // Unlike the other three requests, its observer gets no view; the view then receives the
        // card coupon count first and the coupon count second.
        addObservable(dataManager.getSelectCouponCardCount(), new DefaultObserver<SelectCouponCardCountEntity>() {

            @Override
            protected void onSuccess(SelectCouponCardCountEntity data) {
                if (null != mView) {
                    mView.setCount(data.getCardCoupon(), data.getCouponCount());
                }
            }
        });
    }

}
