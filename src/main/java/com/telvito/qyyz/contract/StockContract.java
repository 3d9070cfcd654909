package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.StockEntity;
import com.telvito.qyyz.entity.response.CaseEntity;

import java.util.List;

/**
 * Contract for the stock screen with separate box and goods lists, free exchange and sale.
 */
public interface StockContract {

    interface View extends BaseContract.BaseView {

        /**
         * 列表
         *
         * @param data data
         */
        void setBoxPage(List<StockEntity.DataBean> data);

        /**
         * 可兑换
         *
         * @param data data
         */
        void setCanFreeExtract(StockEntity.DataBean item, FreeExtractEntity data);

        /**
         * 提示框
         *
         * @param item item
         */
        void onShowDialog(StockEntity.DataBean item, int position);

        /**
         * 卖出成功
         *
         * @param position position
         * @param msg      msg
         */
        void onSellGoodsOk(int position, String msg);

        /**
         * 左侧数量
         *
         * @param data data
         */
        void setLeftText(int data);

        /**
         * 右侧数量
         *
         * @param data data
         */
        void setRightText(int data);

        /**
         * 列表
         *
         * @param data data
         */
        void setGoodsPage(List<StockEntity.DataBean> data);

        /**
         * The overload without a message lets a view use a default text; the String form carries
         * the server message.
         */
        void onErrors();

        void onErrors(String msg);

        /**
         * 设置密钥箱
         */
        void loadTargetBox(CaseEntity caseEntity);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 获取可兑换的商品
         */
        void getCanFreeExtract(StockEntity.DataBean item);

        /**
         * 箱子列表
         */
        void getBoxPage(String type);

        /**
         * 商品列表
         */
        void getGoodsPage(String type);

        /**
         * 出售商品
         */
        void sellGoods(String orderId, String goodsId, int opt, String title);

    }
}
