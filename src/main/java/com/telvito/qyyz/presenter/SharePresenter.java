/*
 * Loads share data for the share screen. getShareInfo fetches a Boolean state, getShareGift
 * fetches a DiscountEntity, and getTargetBox fetches a CaseEntity for a group id; each result goes
 * to a matching view method. All three chains apply the view's bindToLife and RxUtil transformers,
 * run on the io scheduler, deliver on the main thread, and override only success, so failures are
 * handled by DefaultObserver alone.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.ShareContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.DiscountEntity;
import com.telvito.qyyz.entity.response.CaseEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

public class SharePresenter extends BasePresenter<ShareContract.View> implements ShareContract.Presenter {
    @Inject
    public SharePresenter() {
    }


    @Override
    public void getShareInfo() {
        // mView is used while the chain is built, so a view must be attached when this is called.
        // The null check in onSuccess covers a view that goes away before the reply arrives.
        dataManager.getShareInfo()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Boolean>(mView, 1) {
                    @Override
                    protected void onSuccess(Boolean data) {
                        if (null != mView) {
                            mView.loadShareState(data);
                        }
                    }
                });
    }

    @Override
    public void getShareGift() {
        dataManager.getShareGift()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<DiscountEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(DiscountEntity entity) {
                        if (null != mView) {
                            mView.loadShareGift(entity);
                        }
                    }
                });
    }

    @Override
    public void getTargetBox(int groupId) {
        // groupId is passed unchanged to DataManager.getTargetBox, with no range check here.
        dataManager.getTargetBox(groupId)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<CaseEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(CaseEntity entity) {
                        if (null != mView) {
                            mView.loadTargetBox(entity);
                        }
                    }
                });
    }


}
