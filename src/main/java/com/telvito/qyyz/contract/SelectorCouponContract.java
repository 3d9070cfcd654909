package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.CouponEntity;

import java.util.List;

/**
 * Contract for the coupon selection screen.
 */
public interface SelectorCouponContract {

    interface View extends BaseContract.BaseView {

        /**
         * 可使用优惠券
         */
        void loadAvailableCoupon(List<CouponEntity> data);

        /**
         * 错误
         */
        void onErrors();

    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 获取可使用优惠券
         *
         * @param searchType 1 有效 2 无效, 已使用, 已过期
         * @param type       1.卡片类型 2.扭蛋类型 3.限定类型
         */
        void getEffectiveCoupon(int searchType, int type);
    }
}
