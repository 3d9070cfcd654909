/*
 * Defines the view and presenter for a goods preview screen. The presenter loads the user account,
 * the goods name and images, the price and attributes, and a box, and it sets or clears the
 * collection mark. Each of its get methods has a load method on the view that takes the matching
 * entity type.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.response.AttributeEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.CommodityEntity;
import com.telvito.qyyz.entity.response.TreasureEntity;

/**
 * <pre>
 *     desc   : 预览契约类
 * </pre>
 */

public interface PreviewContract {

    interface View extends BaseContract.BaseView {

        /**
         * 加载user账户
         */
        void loadUserTreasure(TreasureEntity data);

        /**
         * 加载商品数据
         */
        void loadCommodity(CommodityEntity data);

        /**
         * 加载商品价格和属性
         */
        void loadCommodityPrice(AttributeEntity data);

        /**
         * 刷新收藏状态
         */
        void modifyCollectionState(boolean isCollection);

        /**
         * 加载密钥箱
         *
         * @param caseEntity box
         */
        void loadTargetBox(CaseEntity caseEntity);

    }

    /**
     * collectCommodity and cancelCommodity take an int goodsId, while getCommodityPrice takes a
     * String one. The view's modifyCollectionState gets only the new boolean state, not the goods
     * id.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 获取user账户
         */
        void getUserTreasure();

        /**
         * 获取商品的名称和图片,宝物箱的名称和单抽和连抽
         */
        void getCommodity(int hasCollect);

        /**
         * 获取商品价格和属性
         */
        void getCommodityPrice(String goodsId);

        /**
         * 收藏
         */
        void collectCommodity(int goodsId);

        /**
         * 取消收藏
         */
        void cancelCommodity(int goodsId);

        /**
         * 密钥箱
         */
        void getTargetBox(int boxId);
    }
}
