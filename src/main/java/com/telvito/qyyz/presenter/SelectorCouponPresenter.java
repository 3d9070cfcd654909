/*
 * Loads the coupons usable for a box, and optionally for a number of goods, and gives the view
 * that list wrapped with a head and a tail marker entry. The request goes through the base class's
 * addObservable. Errors run the observer's default handling and then the view's onErrors.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.SelectorCouponContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.CouponEntity;
import com.telvito.qyyz.entity.Paging;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SelectorCouponPresenter extends BasePresenter<SelectorCouponContract.View> implements SelectorCouponContract.Presenter  {

    @Inject
    public SelectorCouponPresenter() {
    }

    @Override public void getEffectiveCoupon(int boxId, int goodsCount) {
        Map<String, String> hashMap = getMap();
        hashMap.put("boxId",String.valueOf(boxId));
        // multiCount is left out of the request when goodsCount is zero or negative, so only boxId
        // is sent in that case.
        if (goodsCount>0){
            hashMap.put("multiCount",String.valueOf(goodsCount));
        }
        addObservable(dataManager.getEffectiveCoupon(hashMap), new DefaultObserver<Paging<CouponEntity>>(mView) {
            @Override protected void onSuccess(Paging<CouponEntity> couponEntityPaging) {
                if (mView != null) {
                    List<CouponEntity> listData = couponEntityPaging.getData();
                    // The head's name uses the coupon count taken before either marker is
                    // inserted. Example: 3 coupons give a head named "3张" and a final list of 5
                    // entries: head, the 3 coupons, tail. An empty result reaches the view
                    // unchanged.
                    if (listData.size() > 0) { //只有数量不为0，才设置头和尾
                        CouponEntity HeadCouponData = new CouponEntity();
                        HeadCouponData.setIndex(CouponEntity.HEAD);
                        HeadCouponData.setCouponName(couponEntityPaging.getData().size()+"张");
                        // The markers are added to the list taken from the paging object, so that
                        // list itself is changed.
                        listData.add(0, HeadCouponData);

                        CouponEntity TailCouponData = new CouponEntity();
                        TailCouponData.setIndex(CouponEntity.TAIL);
                        listData.add(TailCouponData);
                    }
                    mView.loadAvailableCoupon(listData);
                }
            }
            @Override public void onError(Throwable e) {
                super.onError(e);
                if (mView != null) {
                    mView.onErrors();
                }
            }
        });
    }
}
