/*
 * Loads the activity task list, and sends play and award-claim requests that refresh the list or
 * update the view on success. The two posting methods share one timestamp, time, which acts as a
 * throttle. A call that comes within 1500 ms of the last accepted post of either kind is dropped
 * without any feedback.
 */
package com.telvito.qyyz.presenter;

import android.text.TextUtils;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.DailyTaskContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.ChessAwardEntity;
import com.telvito.qyyz.entity.MhChessCombinationVoEntity;

import javax.inject.Inject;

public class DailyTaskPresenter extends BasePresenter<DailyTaskContract.View> implements DailyTaskContract.Presenter{
    /**
     * Time in milliseconds of the last accepted post. Starting at 0 lets the first post through.
     */
    long time = 0L;
    @Inject
    public DailyTaskPresenter() {
    }
    @Override
    public void getListData() {
        addObservable(dataManager.getActivityList(), new DefaultObserver<MhChessCombinationVoEntity>(mView) {
            @Override
            protected void onSuccess(MhChessCombinationVoEntity o) {
                if (mView!=null){
                    mView.showListData(o);
                }
            }
        });
    }

    @Override
    public void postPlayChess(MhChessCombinationVoEntity.ActivityTaskVoListDTO bean) {
        long now = System.currentTimeMillis();
        // Worked case: a post accepted at 10000 ms sets time to 10000. A call at 11000 is ignored
        // (gap 1000), and one at 11600 is sent (gap 1600). The stamp is set before the request, so
        // a failed request still blocks the next 1500 ms.
        if (now - time > 1500) {
            time = now;
            addObservable(dataManager.postPlayChess(bean), new DefaultObserver<String>(mView) {
                @Override
                protected void onSuccess(String o) {
                    // A successful play reloads the whole task list instead of updating one item.
                    getListData();
                }
            });
        }
    }

    @Override
    public void postChessAward(MhChessCombinationVoEntity.MhPlayChessAndAwardVoListDTO bean) {
        long now = System.currentTimeMillis();
        if (now - time > 1500) {
            time = now;
            addObservable(dataManager.postChessAward(bean), new DefaultObserver<ChessAwardEntity>(mView) {
                @Override
                protected void onSuccess(ChessAwardEntity chessAwardEntity) {
                    // An empty msg means the award was granted. The dialog icon comes from the
                    // response, but the text comes from the bean the caller passed in. Any
                    // non-empty msg is shown as a toast instead.
                    if (TextUtils.isEmpty(chessAwardEntity.getMsg())){
                        if (mView!=null){
                            mView.showReward(chessAwardEntity.getAwardDialogIcon(),bean.getAwardDialogText());
                        }
                    }else{
                        mView.toast(chessAwardEntity.getMsg());
                    }
                }
            });
        }
    }
}
