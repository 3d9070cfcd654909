package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.HomeBoxParamsEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.GiftEntity;

import java.util.List;

/**
 * Contract for the product screen: all boxes, box parameters, box goods and the wish list.
 */
public interface ProductContract {

    interface View extends BaseContract.BaseView {

        /**
         * 加载所有列表
         *
         * @param data data
         */
        void loadAllBox(List<BoxEntity> data);

        /**
         * 加载密钥箱
         *
         * @param caseEntity box
         */
        void loadTargetBox(CaseEntity caseEntity);

        /**
         * 加载详情
         */
        void loadBoxParams(BoxEntity entity, List<HomeBoxParamsEntity> data);

        /**
         * 加载礼物
         *
         * @param adapter data
         */
        void loadBoxList(List<GiftEntity> adapter);

        /**
         * 加载礼物
         *
         * @param adapter data
         */
        void loadGiftList(List<GiftEntity.GoodsVosBean> adapter);
    }

    /**
     * getAllBox is meant to run only once per screen, per its note; later changes use the narrower
     * calls.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 获取全部数据,只需要一次
         */
        void getAllBox(String cartIdS);

        /**
         * 密钥箱
         */
        void getTargetBox(int boxId);

        /**
         * 加载详情
         */
        void getBoxParams(BoxEntity entity);

        /**
         * 加载盒子内的商品
         *
         * @param type 1卡盒 2扭蛋 3套盒
         */
        void getBoxList(int type);

        /**
         * 添加收藏
         *
         * @param id      商品id
         * @param name    name
         * @param boxId   箱子id
         * @param cartIdS cartIdS
         */
        void addWish(String id, String name, String boxId, String cartIdS);


    }
}
