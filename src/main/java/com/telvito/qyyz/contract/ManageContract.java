/*
 * Contract for address management: loadManageAddress receives a Paging of ManageEntity.
 * editAddress takes a whole entity, while removeAddress takes only its int id.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.ManageEntity;
import com.telvito.qyyz.entity.Paging;

public interface ManageContract {

    interface View extends BaseContract.BaseView {
        void loadManageAddress(Paging<ManageEntity> data);

        void setPosition();

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        //地址管理
        void getManageAddress();
        //编辑地址
        void editAddress(ManageEntity item);
        //删除地址
        void removeAddress(int id);
    }

}
