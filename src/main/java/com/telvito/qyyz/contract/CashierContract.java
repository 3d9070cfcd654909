/*
 * Contract for the checkout screen. The presenter places orders for boxes, goods and postage and
 * pays them by WeChat, Alipay, CMB, HSTY or coin. It also queries payment status and quota and
 * reads payment methods, a backend switch and box or order details. The View has one callback per
 * channel result and per query outcome, and saveOrderId hands it an int id. Most pay methods on
 * the presenter take an int orderId, while the query methods take the order id as a String.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.BoxDetailsEntity;
import com.telvito.qyyz.entity.BusinessEntity;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.response.PayEntity;
import com.telvito.qyyz.entity.response.PaymentEntity;

import java.util.List;

public interface CashierContract {

    /**
     * Results are split by channel: wechatPayResult and alipayResult receive a BusinessEntity,
     * cmbPayResult receives one plus an int payMode, payResult carries a PayEntity and payFailed
     * carries nothing. loadQueryResult reports two booleans, one for success and one for paid.
     */
    interface View extends BaseContract.BaseView {
        //加载支付方式
        void loadPaymentMethod(List<PaymentEntity> data);
        //微信支付成功
        void wechatPayResult(BusinessEntity wechatPayEntity);
        //支付宝支付成功
        void alipayResult(BusinessEntity alipayEntity);
        //支付结果
        void payResult(PayEntity alipayEntity);
        //支付失败
        void payFailed();
        //招行支付
        void cmbPayResult(BusinessEntity cmbPayEntity, int payMode);
        //额度查询结果
        void loadQueryResult(boolean isSuccess, boolean isPaid);
        //查询错误
        void loadQueryError();
        //获取后台开关
        void switchReYunOpen(boolean flag);
        //获取免费子任务的id，取第一个
        void setFirstLevel(FreeExtractEntity extract, int third, boolean isNext, String twoLevelId, String extr);
        //回调boxId
        void loadBoxDetail(BoxDetailsEntity data);
        //回调订单详细
        void loadOrderDetail(BoxDetailsEntity data);
        //保存订单id
        void saveOrderId(int id);
    }

    /**
     * Amounts use mixed widths: total is a long but amount is an int. Their order differs between
     * createpay, which takes amount then total, and the channel pay methods, which take total then
     * amount, so each caller must match its signature.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {
        //获取支付方式
        void getPaymentMethod();
        //查询订单状态
        void queryForPay(String type, String orderId, int count, boolean payType);

        //邮费-招行查询额度
        void queryForCmb(String type, String orderId, String branchCoid, boolean payType);

        //邮费-合生通查询额度
        void queryForHtsy(String type,String orderId, String payNo, boolean payType);

        //支付获取token，走不同的卡密支付接口
        void createpay(int payType, int payment, int amount, long total,int type, String orderId);

        //微信支付
        void wechatPay(int payType, int payment, long total, int amount, String orderId);
        //支付宝支付
        void alipay(int payType, int payment, long total, int amount, String orderId);
        //招行支付
        void cmbPay(int payType, int platform, long total, int amount, String orderId, int freeCmbPay);
        //禾生通支付
        void hstypay(int payType, int platform, long total, int amount, String orderId, int freeHstyPay);
        //C币支付
        void pay(int payType, int payment, long total, int amount, String orderId);

        /**
         * The View side has switchReYunOpen(boolean) for this setting.
         */
        void getSwitchReYunOpen();

        //获取免费子任务的id
        void getFirstLevel(int payType, boolean payState, String orderId, String imagePath);

        //1号下单
        void getCreateBoxOrder(int sendType, int addressId, int payment, Integer freeposition, String phone);
        //普通商品下单
        void getBoxOrder(int sendType, int addressId, Integer freeposition, String phone);
        //招行普通商品下单
        void getBoxOrderByCmb(int sendType, int addressId, Integer freeposition, String phone, int freeCmbPay);
        //合生通普通商品下单
        void getBoxOrderByHsty(int sendType, int addressId, Integer freeposition, String phone, int freeHstyPay);
        //微信支付普通商品下单
        void getBoxOrderByWeChatPay(int sendType, int addressId, Integer freeposition, String phone);


        //1号支付
        void nextPay(int payType, int payment);
        //微信支付邮费
        void payForPostage(int payType, int payment);
        //招行支付邮费
        void payForPostageByCmb(int payType, int payment);
        //合生通支付邮费
        void payForPostageByHsty(int payType, int payment);
        //微信支付
        void payForPostageByWeChatPay(int payNo, int payType);

        //新增 费宝箱下单
        void createSecBoxOrder(int boxId, int type, int payment, int num);

        //新增 费宝箱 确认支付
        void payOddSecBoxOrder(int orderId, int payType);

        /**
         * Unlike payForPostageByWeChatPay, which takes payNo and payType, this method adds a third
         * int, type.
         */
        void payForFBPostage(int payNo, int payType, int type);
        /**
         * Like payOddBoxOrder and the WeChat variants, this takes only an order id, while the CMB
         * and HSTY variants below also take a payType.
         */
        void payOddCommodityOrder(int orderId);
        void payOddBoxOrder(int orderId);

        //微信支付
        void payOddCommodityOrderByWeChatPay(int orderId);
        //招行支付
        void payOddCommodityOrderByCmbPay(int orderId, int payType);
        //禾生通支付
        void payOddCommodityOrderByHtsyPay(int orderId, int payType);

        //转换为商品
        void payOddOrder(int orderId, int freeTerminal, int payType);

        //零元购活动
        void createGroupBoxOrder(String activityId, String itemId, String addressId, String phone, int payType, String couponId);

        //获取盲盒详情
        void getBoxDetail(int id);

        //微信支付
        void payOddBoxOrderByWeChatPay(int orderId);
        //招行支付
        void payOddBoxOrderByCmbPay(int orderId, int payType);
        //禾生通支付
        void payOddBoxOrderByHstyPay(int orderId, int payType);
        //获取订单详情
        void getOrderDetail(int id);

    }

}
