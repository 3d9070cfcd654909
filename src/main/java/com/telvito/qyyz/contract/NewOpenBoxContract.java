/*
 * Defines the view and presenter for a single-box opening screen with draw animations. The
 * presenter takes open, repeat-open and sell calls keyed by scene and order id, plus start and
 * stop pairs for timed effects. The view receives box data, opened results, a sell price, re-draw
 * button visibility and image ids. towSecond and stopTime appear with the same signatures on both
 * sides.
 */
package com.telvito.qyyz.contract;

import android.app.Activity;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.OrderBoxEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.widget.SVGAImageViewS;

import java.util.List;

public interface NewOpenBoxContract {

    /**
     * openBox and openReBox each receive a second OrderBoxEntity, firstOpen, beside the current
     * result and funStyle, so a repeat draw arrives together with the first draw's entity.
     */
    interface View extends BaseContract.BaseView {

        /**
         * 错误
         */
        void onError(String msg);

        /**
         * 点击错误
         */
        void clickError();

        /**
         * 设置密钥箱
         */
        void loadTargetBox(CaseEntity caseGoods, int style);

        /**
         * 设置列表
         */
        void loadBoxList(List<GiftEntity.GoodsVosBean> caseGoods);

        /**
         * 拆箱
         */
        void openBox(OrderBoxEntity openBox, int funStyle, OrderBoxEntity firstOpen);

        /**
         * 重新拆一次
         */
        void openReBox(OrderBoxEntity openBox, int funStyle, OrderBoxEntity firstOpen);

        /**
         * 获取出售价格
         */
        void onSellGoodsData(String price);

        /**
         * 显示重抽
         */
        void showReBtn(int type);

        /**
         * 2次拆开
         */
        void towSecond();

        /**
         * 停止2次
         */
        void stopTime();

        /**
         * 设置图片
         *
         * @param id id
         */
        void setImage(int id);

    }

    /**
     * The timed effects come in start and stop pairs: towSecond with stopTime, tickLowStar with
     * tickLowStop, tickLongStar with tickLongStop, winningStar with winningStop, and clickStar
     * with clickStop. starTime has no stop method here. clickStar takes a widget and show2to1
     * takes an Activity, so these two calls hand UI objects to the presenter.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 拆箱
         */
        void openBox(String scene, String orderId, boolean isMaster, int style);

        /**
         * 重新拆一次
         */
        void repeatOpenBox(String scene, String orderId, String goods, int style);

        /**
         * 出售商品
         */
        void sellGoodsData(String scene, String orderId, String goodsId);

        /**
         * 密钥箱
         */
        void getTargetBox(int funStyle, int boxId);

        /**
         * 抽奖
         */
        void getBoxList(String id, boolean isSetContent);

        /**
         * 2次
         */
        void towSecond();

        /**
         * 停止2次
         */
        void stopTime();

        /**
         * 2次，1%红到橙色
         */
        void tickLowStar();

        /**
         * 停止
         */
        void tickLowStop();


        /**
         * 2次，1%红到橙色
         */
        void tickLongStar();

        /**
         * 停止
         */
        void tickLongStop();

        /**
         * 红色星星
         */
        void winningStar();

        /**
         * 停止红色星星
         */
        void winningStop();


        /**
         * 点击了拆开，提前进行抽奖，没时间限制
         */
        void clickStar(SVGAImageViewS barrel);

        /**
         * 停止点击抽奖
         */
        void clickStop();

        /**
         * 定时获取密钥箱商品列表
         */
        void starTime();

        /**
         * 1比1展示
         */
        void show2to1(Activity activity);

        /**
         * 重新拆，自动领取
         */
        void repeatOpenBox2to1(String scene, String zhang, String boxType, String orderId, boolean isMaster);

        /**
         * 密钥箱商品
         */
        void getCardBoxId(String zhang);
    }
}
