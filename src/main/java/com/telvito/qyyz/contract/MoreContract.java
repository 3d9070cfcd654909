/*
 * Contract for a box list screen: getBoxList takes a headId String, and loadBoxList receives a
 * list of BoxEntity.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.BoxEntity;

import java.util.List;

public interface MoreContract {
    interface View extends BaseContract.BaseView {
        void loadBoxList(List<BoxEntity> data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        //获取盲盒列表数据
        void getBoxList(String headId);
    }
}
