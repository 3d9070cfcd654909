/*
 * Declares four presenter requests: counts, banners, box types and boxes filtered by a condition
 * string. Each has a matching view callback, and counts arrive as a participant number and an
 * online number.
 */
package com.telvito.contract;

import com.telvito.bean.BoxTypeListBean;
import com.telvito.bean.HomeBannerBean;
import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.BoxEntity;

import java.util.List;

public interface OpenBoxContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getCount();
        void getBannerData();
        void getBoxTypeList();
        void getBoxList(String conditionType);
    }

    interface View extends BaseContract.BaseView {
        void setCount(int partakeUserNum,int onLineNum);
        void loadBannerData(HomeBannerBean data);
        void loadBoxTypeList(List<BoxTypeListBean> data);
        void loadBoxList(List<BoxEntity> data);
    }

}
