/*
 * Contract for group activities. The presenter loads all groups or the user's own groups by card
 * and activity id, and loads box lists and award lists. The View receives a list of
 * MhGroupActivityVo, a CombinationEntity, and awards.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.GroupAwardListEntity;
import com.telvito.qyyz.entity.MhGroupActivityVo;
import com.telvito.qyyz.entity.local.CombinationEntity;

import java.util.ArrayList;
import java.util.List;

public interface GroupContract {

    interface View extends BaseContract.BaseView {
        void setGroupListData(List<MhGroupActivityVo> data);

        void loadBoxList(CombinationEntity data);

        /**
         * Takes an ArrayList, not a List, plus the activity and an isUnFold flag, the same two
         * types getAwardList accepts.
         */
        void awardList(ArrayList<GroupAwardListEntity> data, MhGroupActivityVo bean, boolean isUnFold);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        //获取组合列表数据
        void getGroupListData(int cardId, String activityId);
        //我的组合列表数据
        void getMyGroupListData(int cardId, String activityId);
        void getBoxList(int id);

        void getAwardList(MhGroupActivityVo value, boolean isUnFold);
    }

}
