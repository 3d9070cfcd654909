package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.request.AddressEntity;
import com.telvito.qyyz.entity.response.AreaEntity;

import java.util.List;

/**
 * Contract for the address edit screen: cascading area lookup plus add, edit and remove of one
 * address.
 */
public interface NewContract {

    interface View extends BaseContract.BaseView {

        /**
         * 加载城市
         *
         * @param type  0省,1市,2区
         * @param code  上级code
         * @param infos 城市集合
         */
        void loadAreaData(int type, int code, List<AreaEntity> infos);

        /**
         * 切换状态
         */
        void handleSuccessful();

    }

    /**
     * getArea passes its state through as the type of View.loadAreaData, so the view can tell
     * which level (0, 1 or 2) the list fills.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 加载城市
         *
         * @param code  上级code
         * @param state 0省,1市,2区
         */
        void getArea(int code, int state);

        /**
         * 修改地址
         */
        void editAddress(AddressEntity infos);

        /**
         * 删除地址
         */
        void removeAddress(int addId);

        /**
         * 新增地址
         */
        void addNewAddress(AddressEntity addressEntity);

    }

}
