/*
 * Contract for mall categories: setTypeList is the presenter request, and getTypeList is the View
 * callback that receives a list of MallListTypeEntity.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.response.MallListTypeEntity;

import java.util.List;

public interface MallContract {

    interface View extends BaseContract.BaseView {
        void onErrors();

        void getTypeList(List<MallListTypeEntity> list);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void setTypeList();
    }

}
