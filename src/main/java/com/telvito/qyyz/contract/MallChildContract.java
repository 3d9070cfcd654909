/*
 * Contract for a mall list tab. The presenter loads list, banner and point data and adds wishes.
 * The View gets lists with an isFirst flag, an onErrors callback, and a boolean from
 * loadPointData.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.MallListEntity;

import java.util.List;

public interface MallChildContract {

    interface View extends BaseContract.BaseView {
        void setListData(List<MallListEntity> data,boolean isFirst);

        void onErrors();
        void loadPointData(boolean isGain);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        //获取福道
        void getPointData();
        //获取列表数据
        void getListData(String type, String str,String beginTime,String endTime,boolean isFirst);
        void getData(String str, int p1,String p2,String p3);

        void getBannerListData(String type,int cardId, String activityId, String value);

        void addWish(String value, String str,String p2,String p3);


        /**
         * Overload without isFirst, so callers choose between the two getListData methods by
         * argument count.
         */
        void getListData(String type, String str, String p2, String p3);
    }

}
