package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.LuckyContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.LuckyRouletteAwardEntity;
import com.telvito.qyyz.entity.LuckyRouletteInfoEntity;
import com.telvito.qyyz.entity.LuckyRouletteRecordEntity;
import com.telvito.qyyz.entity.Paging;

import java.util.Map;

import javax.inject.Inject;

/**
 * Presenter of the lucky roulette page: the wheel (prizes, cost, balance, rule), a draw, and the
 * draw history.
 */
public class LuckyPresenter extends BasePresenter<LuckyContract.View> implements LuckyContract.Presenter {
    /**
     * The history dialog shows one page of this many records.
     */
    private static final int RECORD_PAGE_SIZE = 50;

    /**
     * Empty on purpose: dataManager is injected only after construction, so nothing may use it
     * here.
     */
    @Inject
    public LuckyPresenter() {
    }

    /**
     * Loads the wheel (also after each spin, for the new balance). A failure is shown as a message
     * and unlocks the draw controls through setLuckyRouletteInfoError.
     */
    @Override
    public void getLuckyRouletteInfo() {
        addObservable(dataManager.getLuckyRouletteInfo(), new DefaultObserver<LuckyRouletteInfoEntity>(mView, 1) {
            @Override
            protected void onSuccess(LuckyRouletteInfoEntity data) {
                // A missing body leaves the wheel as it was and, unlike a failure, does not unlock
                // the draw controls.
                if (mView != null && data != null) {
                    mView.setLuckyRouletteInfo(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first, then the view check, because mView may be null once
                // the page is gone.
                super.onError(e);
                if (mView != null) {
                    mView.setLuckyRouletteInfoError();
                }
            }
        });
    }

    /**
     * Draws once. The view locked its controls for the spin; when the draw fails they are
     * unlocked again through setLuckyRouletteInfoError.
     */
    @Override
    public void getLuckyRouletteAward() {
        addObservable(dataManager.getLuckyRouletteAward(), new DefaultObserver<LuckyRouletteAwardEntity>(mView, 1) {
            @Override
            protected void onSuccess(LuckyRouletteAwardEntity data) {
                if (mView == null) {
                    return;
                }
                // A success without a body counts as a failed draw: message first, then unlock, so
                // the wheel is not left locked.
                if (data == null) {
                    mView.toast("抽奖失败，请稍后再试");
                    mView.setLuckyRouletteInfoError();
                    return;
                }
                mView.setLuckyRouletteAward(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null) {
                    mView.setLuckyRouletteInfoError();
                }
            }
        });
    }

    @Override
    public void getLuckyRouletteRecord() {
        Map<String, String> map = getMap();
        map.put("pageNo", "1");
        map.put("pageSize", String.valueOf(RECORD_PAGE_SIZE));
        // No onError override here, so a failed request never calls setLuckyRouletteRecord and the
        // history stays as shown.
        addObservable(dataManager.getLuckyRouletteRecord(map), new DefaultObserver<Paging<LuckyRouletteRecordEntity>>(mView, true, 1) {
            @Override
            protected void onSuccess(Paging<LuckyRouletteRecordEntity> data) {
                if (mView != null) {
                    // No answer data shows the empty history.
                    mView.setLuckyRouletteRecord(data != null ? data : new Paging<>());
                }
            }
        });
    }
}
