package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.ManageEntity;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.entity.response.PayEntity;

/**
 * Contract for the checkout screen: address, postage, configuration and payment.
 */
public interface ProcessContract {

    interface View extends BaseContract.BaseView {

        /**
         * 错误
         */
        void loadFailed();

        void payFailed();

        /**
         * 邮费
         *
         * @param msg msg
         */
        void loadPostage(String msg);

        /**
         * 邮费失败
         *
         * @param type 0成功，1失败，2不满足减免条件，3获取失败
         */
        void getPostFailed(int type);

        /**
         * 加载默认地址
         */
        void loadDefaultAddress(ManageEntity data);

        /**
         * 加载地址
         */
        void loadLocationData(ManageEntity data);

        /**
         * 支付结果
         */
        void payResult(PayEntity data);

        /**
         * 加载拆箱配置
         */
        void loadConfig(ConfigEntity data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 获取地址
         */
        void getDefaultAddress();

        /**
         * 获取地址
         */
        void getLocationData(int addId);

        /**
         * 获取邮费
         *
         * @param addId addId
         */
        void getPostageByAddress(int addId);

        /**
         * 支付
         *
         * @param type          carLabelId 索引
         * @param passkeyLabel  索引
         * @param addressAddrId 地址id
         * @param method        支付类型
         */
        void pay(int type, int passkeyLabel, long addressAddrId, int method, String sign);

        /**
         * 配置
         */
        void getConfig();
    }
}
