/*
 * Pairs the wish pool view, which takes a list of wishes and two completion callbacks, with its
 * presenter, which takes a page number, a list of wishes to delete or four strings for a new wish.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.WishEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract for the wish pool: list, delete and add wishes.
 */
public interface WishContract {

    interface View extends BaseContract.BaseView {
        void setListData(List<WishEntity> data);

        void onDelOk();

        void onAddOk();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getListData(int page);

        void delItem(ArrayList<WishEntity> list);

        void addItem(String boxId, String brand, String item, String type);
    }
}
