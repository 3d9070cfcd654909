/*
 * Contract for coupons and box lookup. getCouponList takes a current page, a page and a page size,
 * and loadCouponData receives a Paging of CouponEntity. loadTargetBox receives a CaseEntity with
 * an int type and boxId.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.CouponEntity;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.response.CaseEntity;

public interface CouponContract {

    interface View extends BaseContract.BaseView {
        //加载优惠券
        void loadCouponData(Paging<CouponEntity> data);
        //加载宝箱详情
        void loadTargetBox(CaseEntity data, int type, int boxId);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        //获取优惠券列表
        void getCouponList(int currentPage, int page, int pageSize);
        //获取盲盒详细
        void getTargetBox(int type,int page, int id);
    }

}
