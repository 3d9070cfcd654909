/*
 * Defines the view and presenter for opening several boxes at once. The presenter's openBox takes
 * only a scene and an isMaster flag, while repeatOpenBox also takes a list of integer ids. The
 * view's openBox receives a list of OrderBoxEntity with a delivery flag.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.OrderBoxEntity;
import com.telvito.qyyz.entity.response.CaseEntity;

import java.util.ArrayList;
import java.util.List;

public interface OpenMoreBoxContract {

    interface View extends BaseContract.BaseView {

        /**
         * 错误
         */
        void onError(String message);

        /**
         * 设置密钥箱
         */
        void loadTargetBox(CaseEntity entity);

        /**
         * 拆箱
         */
        void openBox(List<OrderBoxEntity> entity, boolean delivery);

        /**
         * 设置标题
         *
         * @param title 名称
         */
        void setTitle(String title);

        /**
         * 显示重抽按钮
         */
        void showReBtn();

    }

    /**
     * openCheer with stopCheer, and openGoods with stopGoods, are start and stop pairs. getTitle
     * takes an int count while the view's setTitle takes a String, so the title text is produced
     * on the presenter side.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 密钥箱
         */
        void getTargetBox();

        /**
         * 开启欢呼
         */
        void openCheer();

        /**
         * 停止欢呼
         */
        void stopCheer();

        /**
         * 拆多个箱子
         */
        void openBox(String scene, boolean isMaster);

        /**
         * 重新拆一次
         */
        void repeatOpenBox(ArrayList<Integer> ids, String scene, boolean isMaster);

        /**
         * 标题
         *
         * @param count count
         */
        void getTitle(int count);

        /**
         * 密钥箱商品
         */
        void getCardBoxId(String zhang);

        /**
         * 开始
         */
        void openGoods();

        /**
         * 停止
         */
        void stopGoods();

        /**
         * 用完销毁
         */
        void onDestroy();
    }
}
