/*
 * Sends area-lookup, add, remove and edit requests for addresses through the injected dataManager,
 * and reports each result to the attached view. Each method builds the same chain. It composes the
 * view's bindToLife transformer and RxUtil.transformer, runs the request on the io scheduler and
 * delivers the result on the Android main thread, where a DefaultObserver calls back into the
 * view. The view must be attached when a method is called, because bindToLife is invoked on mView
 * before any null check. The later null check guards only the success callback.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.NewContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.ManageEntity;
import com.telvito.qyyz.entity.request.AddressEntity;
import com.telvito.qyyz.entity.response.AreaEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class NewPresenter extends BasePresenter<NewContract.View> implements NewContract.Presenter{

    @Inject
    public NewPresenter() {
    }

    @Override
    public void getArea(int level, int pid) {
        // Only pid is sent to the server. level and pid are handed back unchanged with the result,
        // so the view can tell which level and parent the list belongs to. For example, a reply
        // for level 2 and pid 310 arrives as loadAreaData(2, 310, list).
        dataManager.getAreaById(pid)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<AreaEntity>>(mView) {
                    @Override
                    protected void onSuccess(List<AreaEntity> areaEntityList) {
                        if (mView != null) {
                            mView.loadAreaData(level, pid, areaEntityList);
                        }
                    }
                });
    }

    @Override
    public void addNewAddress(AddressEntity entity) {
        // Add, remove and edit all end in the same handleSuccessful callback, so the view cannot
        // tell from it which operation finished. The returned ManageEntity is ignored.
        dataManager.addNewAddress(entity)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ManageEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(ManageEntity entity) {
                        if (mView != null) {
                            mView.handleSuccessful();
                        }
                    }
                });
    }

    @Override
    public void removeAddress(int position) {
        // The position value goes to dataManager.removeAddress as is, and the returned String is
        // discarded; only success matters here.
        dataManager.removeAddress(position)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>(mView, 1) {
                    @Override
                    protected void onSuccess(String entity) {
                        if (mView != null) {
                            mView.handleSuccessful();
                        }
                    }
                });
    }

    @Override
    public void editAddress(AddressEntity entity) {
        dataManager.editAddress(entity)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ManageEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(ManageEntity entity) {
                        if (mView != null) {
                            mView.handleSuccessful();
                        }
                    }
                });
    }
}
