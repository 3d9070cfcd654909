/*
 * Contract for shipment tracking: getListData takes an id, and the View receives a list of
 * KdStateEntity.TracesBean entries.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.KdStateEntity;

import java.util.List;

public interface LogisticsContract {

    interface View extends BaseContract.BaseView {
        void setListData(List<KdStateEntity.TracesBean> data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        //获取物流状态
        void getListData(String id);
    }

}
