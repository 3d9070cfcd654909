/*
 * Defines the view and presenter for a screen that lists NoteEntity sets, pays for them and
 * creates orders. getData, getCheckLinkBox and createOrder all take a NotePostEntity, so one
 * request object carries the list, payment and order inputs. Results return on the View side as
 * lists, as payment outcomes for three payment channels, or as goods, store or box details. Errors
 * and payment failure have their own no-argument callbacks.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.BoxDetailsEntity;
import com.telvito.qyyz.entity.BusinessEntity;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.NoteEntity;
import com.telvito.qyyz.entity.NotePostEntity;
import com.telvito.qyyz.entity.OpenBoxShowGoods;

import java.util.ArrayList;

public interface NewNoteContract {

    /**
     * setData receives the page number and an isLoadMore flag along with the list, so the view can
     * tell an appended page from a fresh load. The extra NoteEntity box is passed beside the list
     * rather than inside it.
     */
    interface View extends BaseContract.BaseView {

        /**
         * 设置套盒列表
         */
        void setData(ArrayList<NoteEntity> infos, boolean isLoadMore, int pager, NoteEntity box);

        /**
         * 错误
         */
        void loadQueryError();

        /**
         * 错误
         */
        void onErrors();

        /**
         * 微信支付
         *
         * @param result result
         */
        void wechatPayResult(BusinessEntity result);

        /**
         * 阿里支付
         *
         * @param result result
         */
        void alipayResult(BusinessEntity result);

        /**
         * 招商支付
         *
         * @param type 0,失败，1，签名失败，2加签失败
         */
        void cmbPayResult(BusinessEntity result, int type);

        /**
         * 设置密钥箱
         */
        void loadQueryResult(boolean isFirst, boolean isOpen);

        /**
         * 支付失败
         */
        void payFailed();

        /**
         * 创建订单
         */
        void starOrderActivity();

        /**
         * 商品
         */
        void setOpenGoodsList(OpenBoxShowGoods result);

        /**
         * 一级店铺
         */
        void setFirstLevel(FreeExtractEntity result, int position, boolean isPost, String orderId, String cost);

        /**
         * 设置箱子信息
         */
        void loadBoxDetail(BoxDetailsEntity detail);

    }

    /**
     * The view's setFirstLevel declares the same position, isPost, orderId and cost parameters
     * that getFirstLevel takes, in the same order. showLoading has no counterpart there.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 套盒列表数据
         */
        void getData(NotePostEntity entity);

        /**
         * 支付
         */
        void getCheckLinkBox(NotePostEntity entity);

        /**
         * 创建订单
         */
        void createOrder(NotePostEntity entity);

        /**
         * 商品
         */
        void getOpenGoodsList(String boxId);

        /**
         * 一级店铺
         */
        void getFirstLevel(int position, boolean isPost, String orderId, String cost, boolean showLoading);

        /**
         * 箱子信息
         */
        void getBoxDetail(String id);

    }
}
