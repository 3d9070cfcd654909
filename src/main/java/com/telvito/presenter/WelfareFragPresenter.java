package com.telvito.presenter;

import com.telvito.contract.WelfareFragContract;
import com.telvito.infos.EveryDayTaskGetAward;
import com.telvito.infos.SelectEveryDayTask;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.response.ClockEntity;
import com.telvito.qyyz.entity.response.PunchEntity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter of the welfare tab (WelfareFrag): the sign-in panel, the check-in and the daily tasks
 * with their awards.
 */
public class WelfareFragPresenter extends BasePresenter<WelfareFragContract.View> implements WelfareFragContract.Presenter {

    /**
     * Status of a task whose award has been claimed.
     */
    private static final String TASK_CLAIMED = "2";

    @Inject
    public WelfareFragPresenter() {
    }

    /**
     * Loads the daily tasks.
     */
    @Override
    public void getListData() {
        addObservable(dataManager.getSelectEveryDayTask(), new DefaultObserver<ArrayList<SelectEveryDayTask>>(mView, 1) {
            @Override
            protected void onSuccess(ArrayList<SelectEveryDayTask> data) {
                if (mView != null) {
                    // A null reply becomes an empty list, so the view never receives null.
                    mView.loadListData(data != null ? data : new ArrayList<>());
                }
            }
        });
    }

    /**
     * Claims the award of a finished task; the same task comes back marked as claimed.
     */
    @Override
    public void postPlayChess(SelectEveryDayTask selectEveryDayTask) {
        addObservable(dataManager.postDayTaskAward(selectEveryDayTask), new DefaultObserver<EveryDayTaskGetAward>(mView, true, 1) {
            @Override
            protected void onSuccess(EveryDayTaskGetAward award) {
                // The passed task object itself is changed before the view is told, so the view
                // already sees the claimed status.
                selectEveryDayTask.setFinishType(TASK_CLAIMED);
                if (mView != null) {
                    mView.playChessSuccessful(selectEveryDayTask);
                }
            }
        });
    }

    /**
     * Loads the sign-in panel: the view gets the check-in data, the 1-based day to scroll to
     * (today's day of the run: the next one while today can still be signed, else the last signed
     * one) and whether today can be signed.
     */
    @Override
    public void getBannerData() {
        addObservable(dataManager.getPunchClockData(), new DefaultObserver<ClockEntity>(mView, 1) {
            @Override
            protected void onSuccess(ClockEntity data) {
                // Without data nothing is passed on, and the view keeps its previous panel.
                if (mView == null || data == null) {
                    return;
                }
                boolean canSign = data.getIsCanSignIn() == 1;
                // Example: 3 days signed with today open gives day 4; already signed today gives
                // day 3.
                int day = canSign ? data.getContinuousSignDays() + 1 : data.getContinuousSignDays();
                List<?> days = data.getMhSignAwardRes();
                int count = days == null ? 0 : days.size();
                // Capped at the panel length, and the cap is skipped when there are no award days.
                // Example: day 8 with 7 days gives 7.
                if (count > 0) {
                    day = Math.min(day, count);
                }
                // The floor of 1 covers 0 signed days while today cannot be signed, keeping the
                // day 1-based.
                mView.setLabel(data, Math.max(day, 1), canSign);
            }
        });
    }

    /**
     * Signs in for today.
     */
    @Override
    public void punchTheClock() {
        addObservable(dataManager.punchTheClock(), new DefaultObserver<PunchEntity>(mView, true, 1) {
            @Override
            protected void onSuccess(PunchEntity data) {
                if (mView != null) {
                    // A null reply becomes an empty PunchEntity, so the view always gets an
                    // object.
                    mView.punchSuccessful(data != null ? data : new PunchEntity());
                }
            }
        });
    }
}
