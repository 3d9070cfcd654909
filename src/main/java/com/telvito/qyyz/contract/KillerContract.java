/*
 * Contract for viewing a loot list: getDurationData takes an int lastId. The View has two
 * receivers, loadDurationData and loadDurationData1, each taking a list of DurationEntity.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.response.DurationEntity;

import java.util.List;

public interface KillerContract {

    interface View extends BaseContract.BaseView {
        void loadDurationData(List<DurationEntity> data);
        void loadDurationData1(List<DurationEntity> data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        //玩家查看战利品
        void getDurationData(int lastId);
    }

}
