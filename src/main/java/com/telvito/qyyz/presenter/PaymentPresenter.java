/*
 * Loads the data the payment screen shows. It first asks for the day-day image and, if that fails,
 * loads the first-level data instead. openBoxByOrderId has an empty body.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.PaymentContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.FreeExtractEntity;

import javax.inject.Inject;

public class PaymentPresenter extends BasePresenter<PaymentContract.View> implements PaymentContract.Presenter {

    @Inject
    public PaymentPresenter() {
    }

    @Override
    public void openBoxByOrderId(int orderId) {
    }

    @Override
    public void getFirstLevel() {
        // On failure only the base error handling runs, and the view gets no setFirstLevel call.
        addObservable(dataManager.getFirstLevel(), new DefaultObserver<FreeExtractEntity>() {
            @Override
            protected void onSuccess(FreeExtractEntity result) {
                if (mView != null) {
                    mView.setFirstLevel(result);
                }
            }
        });
    }

    @Override
    public void getDayDayImage() {
        addObservable(dataManager.getDayDayImage(), new DefaultObserver<String>() {
            @Override
            protected void onSuccess(String result) {
                if (mView != null) {
                    mView.setDayDayImage(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Fallback: after the base error handling, the first-level request runs. On an
                // image failure the view receives setFirstLevel, not setDayDayImage.
                super.onError(e);
                getFirstLevel();
            }
        });
    }
}
