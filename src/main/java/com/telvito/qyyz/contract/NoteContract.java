/*
 * Defines the view and presenter for a box-opening purchase step. The presenter's get methods
 * cover usable coupons, opening config, payment methods and box goods, and the view receives each
 * result through its own load or set method.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.CouponEntity;
import com.telvito.qyyz.entity.OpenBoxShowGoods;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.entity.response.PaymentEntity;

import java.util.List;

public interface NoteContract {

    interface View extends BaseContract.BaseView {

        /**
         * 获取优惠券失败
         */
        void getCouponFailed();

        /**
         * 可使用优惠券
         */
        void loadAvailableCoupon(Paging<CouponEntity> data);

        /**
         * 加载拆箱配置
         */
        void loadConfig(ConfigEntity data);

        /**
         * 加载支付方式
         *
         * @param data data
         */
        void loadPaymentMethod(List<PaymentEntity> data);

        /**
         * 商品
         */
        void setOpenGoodsList(OpenBoxShowGoods result);
    }

    /**
     * getEffectiveCoupon takes a pageSize, and its result arrives in loadAvailableCoupon as
     * Paging<CouponEntity>. A failed fetch goes to the no-argument getCouponFailed instead.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 获取可使用优惠券
         */
        void getEffectiveCoupon(int type, int boxId, int pageSize);

        /**
         * 获取拆箱配置
         */
        void getConfig();

        /**
         * 获取支付方式
         */
        void getPaymentMethod();

        /**
         * 商品
         */
        void getOpenGoodsList(String boxId);

    }
}
