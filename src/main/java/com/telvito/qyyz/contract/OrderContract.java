/*
 * Defines the view and presenter for an order list. Orders are listed by search type and box type,
 * and single OrderEntity.DataBean items can be paid for, deleted, confirmed as received or looked
 * up for their box. Some view callbacks, such as loadTargetBox and postDeleteOrder, take the same
 * DataBean that was given to the presenter, which ties each result to the order row that asked.
 */
package com.telvito.qyyz.contract;

import android.app.Activity;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.BusinessEntity;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.OrderEntity;
import com.telvito.qyyz.entity.response.CaseEntity;

import java.util.List;

public interface OrderContract {

    interface View extends BaseContract.BaseView {

        /**
         * 错误
         */
        void onErrors();

        /**
         * 一级店铺
         */
        void setFirstLevel(FreeExtractEntity result, BusinessEntity data);

        /**
         * 订单列表
         */
        void setOrderList(List<OrderEntity.DataBean> result);

        /**
         * 密钥箱
         */
        void loadTargetBox(CaseEntity caseEntity, OrderEntity.DataBean data);

        /**
         * 删除订单
         */
        void postDeleteOrder(OrderEntity.DataBean data);

        /**
         * 确认收货
         */
        void ConfirmReceive();

    }

    /**
     * payBox, payGoods and payPostage each take an Activity along with the order.
     * postConfirmReceive is the only method here that takes a String order id and type instead of
     * a DataBean.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 一级店铺
         */
        void getFirstLevel(BusinessEntity data);

        /**
         * 获取订单列表
         *
         * @param searchType 1发货中 2 已发货 3 已签收 4 已完成
         * @param boxType    1卡片 2扭蛋 3套盒+宝箱
         */
        void getOrderList(String searchType, String boxType);

        /**
         * 支付宝支付寄回
         *
         * @param data data
         */
        void payBox(OrderEntity.DataBean data, Activity activity);


        /**
         * 设置密钥箱
         */
        void getTargetBox(OrderEntity.DataBean data);

        /**
         * 删除订单
         */
        void postDeleteOrder(OrderEntity.DataBean data);

        /**
         * 支付宝支付邮费
         */
        void payGoods(OrderEntity.DataBean data, Activity activity);

        /**
         * 支付邮费
         */
        void payPostage(OrderEntity.DataBean data, Activity activity);

        /**
         * 确认收货
         */
        void postConfirmReceive(String orderId, String type);

    }
}
