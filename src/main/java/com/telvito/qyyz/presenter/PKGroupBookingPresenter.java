/*
 * Connects the group-booking PK screen to the server through dataManager. It loads booking details
 * by two different keys, checks whether a room can be joined and claims a room's award. Results
 * reach the view only while mView is non-null.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.PKGroupBookingContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.DrawGroupBookingAwardEntity;
import com.telvito.qyyz.entity.response.GroupBookingDetailEntity;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class PKGroupBookingPresenter extends BasePresenter<PKGroupBookingContract.View> implements PKGroupBookingContract.Presenter {

    @Inject
    public PKGroupBookingPresenter() {
    }

    @Override
    public void getApiData(String orderId) {
        addObservable(dataManager.getGroupBookingDetail(orderId), new DefaultObserver<GroupBookingDetailEntity>() {
            @Override
            protected void onSuccess(GroupBookingDetailEntity result) {
                if (mView != null) {
                    mView.loadApiData(result);
                }
            }
        });
    }

    @Override
    public void getApiDataByOrderId(String groupRoomNo) {
        addObservable(dataManager.getGroupBookingDetailByOrderId(groupRoomNo), new DefaultObserver<GroupBookingDetailEntity>() {
            @Override
            protected void onSuccess(GroupBookingDetailEntity result) {
                if (mView != null) {
                    mView.loadApiDataByOrderId(result);
                }
            }
        });
    }

    @Override
    public void checkCanGroupBooking(String groupRoomNo) {
        // The view gets one callback either way: an empty string when the room can be joined, or
        // the error message when it cannot. The empty string means success.
        addObservable(dataManager.checkCanGroupBooking(groupRoomNo), new DefaultObserver<String>() {
            @Override
            protected void onSuccess(String result) {
                if (mView != null) {
                    mView.checkCanGroupBooking("");
                }
            }

            @Override
            public void onError(Throwable e) {
                // super.onError is not called, so the base error handling is skipped and the
                // message goes to the view as it is.
                if (mView != null) {
                    mView.checkCanGroupBooking(e.getMessage());
                }

            }
        });
    }

    @Override
    public void drawGroupBookingAward(String orderId) {
        // A plain HashMap is used here rather than getMap, so the body holds only the groupRoomNo
        // key, set from the orderId argument.
        Map<String, String> map = new HashMap<>();
        map.put("groupRoomNo", orderId);
        addObservable(dataManager.drawGroupBookingAward(map), new DefaultObserver<DrawGroupBookingAwardEntity>() {
            @Override
            protected void onSuccess(DrawGroupBookingAwardEntity datas) {
                if (mView != null) {
                    mView.drawGroupBookingAward(datas, "");
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the base error handling runs. The view gets no
                // drawGroupBookingAward call.
                super.onError(e);

            }
        });
    }
}
