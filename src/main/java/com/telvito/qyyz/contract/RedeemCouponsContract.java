/*
 * Defines the view and presenter for a coupon redemption screen. getData loads a
 * BeanExchangeListEntity list into setData. getCoupons takes one list item, and setCouponsDialog
 * declares that same item type again beside an MhBeanExchangeEntity, so the dialog receives the
 * item it was opened for.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.BeanExchangeListEntity;
import com.telvito.qyyz.entity.MhBeanExchangeEntity;

import java.util.List;

public interface RedeemCouponsContract {

    interface View extends BaseContract.BaseView {

        /**
         * 设置数据
         */
        void setData(List<BeanExchangeListEntity> entities);

        /**
         * 显示优惠券
         */
        void setCouponsDialog(BeanExchangeListEntity item, MhBeanExchangeEntity data);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 获取数据
         * 初次进入传入-1，点击商品里面的item传入item里面的id
         */
        void getData(int businessAddressId);

        /**
         * 参与砍价 获取优惠券弹窗
         *
         * @param item BeanExchangeListEntity
         */
        void getCoupons(BeanExchangeListEntity item);

    }
}
