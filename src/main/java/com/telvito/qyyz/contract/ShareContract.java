/*
 * Defines the view and presenter for sharing. getShareInfo answers through loadShareState with a
 * boolean, and getShareGift answers through loadShareGift with a DiscountEntity. getTargetBox
 * takes a box id and answers through loadTargetBox with a CaseEntity.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.DiscountEntity;
import com.telvito.qyyz.entity.response.CaseEntity;

public interface ShareContract {

    interface View extends BaseContract.BaseView {

        /**
         * 分享状态
         */
        void loadShareState(boolean data);

        /**
         * 优惠券
         */
        void loadShareGift(DiscountEntity data);

        /**
         * 加载密钥箱
         */
        void loadTargetBox(CaseEntity caseEntity);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 加载分享状态
         */
        void getShareInfo();

        /**
         * 加载分享礼品
         */
        void getShareGift();

        /**
         * 密钥箱
         */
        void getTargetBox(int boxId);

    }
}
