/*
 * Contract for a category menu: getAllType is the request, setAllType receives a list of
 * MenuEntity, and onErrors covers failure.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.MenuEntity;

import java.util.List;

public interface MenuContract {
    interface View extends BaseContract.BaseView {
        void onErrors();

        void setAllType(List<MenuEntity> list);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getAllType();
    }
}
