/*
 * Defines the view and presenter for a screen after payment. openBoxByOrderId takes an int order
 * box id, and the view gets openSuccess with an OrderBoxEntity or onErrors. getDayDayImage and
 * getFirstLevel take no arguments and answer through setDayDayImage with an image URL and
 * setFirstLevel with share content.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.OrderBoxEntity;

public interface PaymentContract {

    interface View extends BaseContract.BaseView {

        /**
         * 拆箱失败
         */
        void onErrors();

        /**
         * 拆箱成功
         */
        void openSuccess(OrderBoxEntity data);

        /**
         * 套盒图片
         */
        void setDayDayImage(String imageUrl);

        /**
         * 加载分享内容
         */
        void setFirstLevel(FreeExtractEntity content);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 打开宝箱
         *
         * @param orderBox orderBox
         */
        void openBoxByOrderId(int orderBox);

        /**
         * 套盒图片
         */
        void getDayDayImage();

        /**
         * 加载分享内容
         */
        void getFirstLevel();

    }
}
