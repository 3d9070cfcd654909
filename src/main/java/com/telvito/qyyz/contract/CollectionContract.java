/*
 * Contract for a collection list and recommendations. Both list loads reach the View through
 * setListData. cancelCommodity and getIsCollection pass a row position with its MallListEntity,
 * and cancelSuccessful receives the same pair.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.MallListEntity;

import java.util.List;

public interface CollectionContract {

    interface View extends BaseContract.BaseView {
        void error();
        void cancelSuccessful(int position, MallListEntity bean);
        void setListData(List<MallListEntity> data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getCollectionData(int boxId);
        void getRecommendListData(int boxId);
        void cancelCommodity(int position, MallListEntity bean);
        void getIsCollection(int position, MallListEntity bean);
    }

}
