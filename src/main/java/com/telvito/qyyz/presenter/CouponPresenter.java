/*
 * Loads pages of coupons and the blind-box data linked to a coupon, and passes each result to the
 * view. Both methods build the same chain. It starts with a DataManager call, adds the view's
 * bindToLife transformer and RxUtil.transformer, subscribes on the IO scheduler and delivers on
 * the Android main thread. A DefaultObserver then forwards the value to the view when mView is not
 * null.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.CouponContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.CouponEntity;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.response.CaseEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * 描述: 优惠券
 */
public class CouponPresenter extends BasePresenter<CouponContract.View> implements CouponContract.Presenter {

    @Inject
    public CouponPresenter() {
    }

    @Override
    public void getCouponList(int pageNo, int pageSize, int status) {
        // The view receives the Paging wrapper as returned, not a list taken out of it.
        dataManager.getCouponList(pageNo, pageSize, status)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Paging<CouponEntity>>(mView, true, 1) {
                    @Override
                    protected void onSuccess(Paging<CouponEntity> couponEntityPaging) {
                        // mView is checked again here because the result arrives later, on the
                        // main thread.
                        if (null != mView)
                            mView.loadCouponData(couponEntityPaging);
                    }
                });
    }

    /**
     * 获取优惠券对应盲盒信息
     *
     * @param configMhId
     * @param couponId
     * @param deductionAmount
     */
    @Override
    public void getTargetBox(int configMhId, int couponId, int deductionAmount) {
        // Only configMhId is sent. couponId and deductionAmount are captured by the observer and
        // handed back with the box, so the view can pair the box with the coupon that asked for
        // it. For example, getTargetBox(7, 42, 10) fetches box 7 and then calls loadTargetBox(box,
        // 42, 10).
        dataManager.getTargetBox(configMhId)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<CaseEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(CaseEntity carouselEntity) {
                        if (null != mView)
                            mView.loadTargetBox(carouselEntity, couponId, deductionAmount);
                    }
                });
    }
}
