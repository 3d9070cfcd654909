/*
 * Serves the card list screen and single-box lookups. getListData asks for cards with a given
 * status, 50 per page, and passes only the list inside the returned Paging to the view. Errors
 * reach the view as a message. getTargetBox fetches one box by numeric id and hands the result to
 * the view.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.MyCardContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.MyCardEntity;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.response.CaseEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

public class MyCardPresenter extends BasePresenter<MyCardContract.View> implements MyCardContract.Presenter {

    @Inject
    public MyCardPresenter() {
    }

    @Override
    public void getListData(String num, String type) {
        // Starts from the base presenter's getMap() and adds status, pageNo and pageSize as
        // strings; num and type are passed through as given.
        Map<String, String> map = getMap();
        map.put("status", type);
        map.put("pageNo", num);
        map.put("pageSize", "50");
        addObservable(dataManager.getCardList(map), new DefaultObserver<Paging<MyCardEntity>>(mView, true) {
            @Override
            protected void onSuccess(Paging<MyCardEntity> myCardData) {
                if (mView != null) {
                    // Only getData() of the Paging is forwarded, so any paging fields beyond the
                    // list stop here.
                    mView.setListData(myCardData.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base handling runs first, then the view also gets the message.
                super.onError(e);
                if (mView != null) {
                    // e.getMessage() can be null for exceptions that carry no message, and the
                    // view receives it as is.
                    mView.onError(e.getMessage());
                }
            }
        });
    }

    @Override
    public void getTargetBox(String boxId) {
        // Integer.parseInt runs before any subscription, so a non-numeric boxId throws
        // NumberFormatException straight to the caller instead of reaching the observer.
        dataManager.getTargetBox(Integer.parseInt(boxId))
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<CaseEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(CaseEntity caseEntity) {
                        if (mView != null) {
                            mView.getTargetBox(caseEntity);
                        }
                    }
                });
    }
}
