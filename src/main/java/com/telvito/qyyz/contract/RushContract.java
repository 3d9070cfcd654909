/*
 * Defines the view and presenter for a paged rush list. getRushData takes a type and a page and
 * fills loadRushData. getBoxList takes a page and fills loadBoxList with one CombinationEntity.
 * changeNotify takes a type and a position, while its view counterpart notifyChange takes nothing.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.local.CombinationEntity;
import com.telvito.qyyz.entity.response.RushEntity;

import java.util.List;

public interface RushContract {

    interface View extends BaseContract.BaseView {

        /**
         * 加载数据
         */
        void loadRushData(List<RushEntity> data);

        /**
         * 加载组合盒列表
         *
         * @param data data
         */
        void loadBoxList(CombinationEntity data);

        /**
         * 刷新界面
         */
        void notifyChange();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 获取列表
         */
        void getRushData(int type, int pager);

        /**
         * 列表每项变化
         */
        void changeNotify(int type, int position);

        /**
         * 组合盒
         */
        void getBoxList(int pager);

    }
}
