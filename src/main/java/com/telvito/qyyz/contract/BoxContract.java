/*
 * Contract between a box and order screen and its presenter. The presenter methods start requests:
 * box and order details, WeChat payment of a box, goods or postage, cancelling and confirming
 * orders. The View methods receive box details as a CaseEntity with a BoxDetailsEntity, order
 * details with an address list, and plain callbacks for cancel and confirm.
 */
package com.telvito.qyyz.contract;

import android.app.Activity;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.BoxDetailsEntity;
import com.telvito.qyyz.entity.BusinessEntity;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.response.CaseEntity;

import java.util.List;

/**契约类
 *
 */
public interface BoxContract {

    interface View extends BaseContract.BaseView {
        //加载宝箱详情
        void loadTargetBox(CaseEntity data, BoxDetailsEntity boxDetails);
        //订单详情， 此时为孤单， 不是订单列表详情
        void setOrderDetails(BoxDetailsEntity entity, List<BoxDetailsEntity> addressListTypeEntity);
        //取消订单回调
        void CancelOrder();
        //确认收货
        void ConfirmReceive();

        /**
         * Receives a FreeExtractEntity together with a BusinessEntity, the same type that
         * getFirstLevel takes as input.
         */
        void setFirstLevel(FreeExtractEntity extract, BusinessEntity businessEntity);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        //获取宝箱
        void getTargetBox(BoxDetailsEntity bean);
        //微信支付，成功后，主动查询
        void payBox(BoxDetailsEntity entity, Activity mActivity);
        //获取订单详情
        void getOrderDetails(String id);
        //获取订单详情
        void getOrderBoxDetails(String id);
        //取消订单
        void postCancelOrder(String id,String type);
        //确认收货
        void postConfirmReceive(String id,String type);
        //微信支付邮费
        void payPostage(BoxDetailsEntity entity, Activity activity);

        void getFirstLevel(BusinessEntity businessEntity);
        //微信支付
        void payGoods(BoxDetailsEntity entity, Activity mActivity);
    }

}
