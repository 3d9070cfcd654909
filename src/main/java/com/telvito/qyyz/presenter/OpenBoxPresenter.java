/*
 * Opens a single box by posting an OrderBoxEntity built from the given id, and passes the returned
 * order to the view. On failure it runs the shared error handling and then calls the view's
 * onError with an empty message.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.OpenBoxContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.OrderBoxEntity;

import javax.inject.Inject;

public class OpenBoxPresenter extends BasePresenter<OpenBoxContract.View> implements OpenBoxContract.Presenter{

    @Inject
    public OpenBoxPresenter(){
    }

    @Override
    public void openBox(String id) {
        // The request body is a new OrderBoxEntity that wraps only the id.
        addObservable(dataManager.postOpenBox(new OrderBoxEntity(id)), new DefaultObserver<OrderBoxEntity>(mView) {
            @Override
            protected void onSuccess(OrderBoxEntity orderBoxEntity) {
                if (mView != null) {
                    mView.openBox(orderBoxEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null) {
                    mView.onError("");
                }
            }
        });
    }
}
