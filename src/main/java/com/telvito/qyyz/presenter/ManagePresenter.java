/*
 * Drives the address management screen. It fetches the user's addresses, deletes one by id, and
 * sends an address back with isDefault set to 1. Delete and edit each reload the full list through
 * getManageAddress on success, so the view only ever refreshes from server data. Both write calls
 * drop repeat taps through Util.isFastClick(1500) and are bound to the view's lifecycle with
 * bindToLife.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.ManageContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.ManageEntity;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.request.AddressEntity;
import com.telvito.qyyz.utils.Util;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

public class ManagePresenter extends BasePresenter<ManageContract.View> implements ManageContract.Presenter {

    @Inject
    public ManagePresenter() {
    }

    @Override
    public void getManageAddress() {
        // The arguments to getAllAddress are fixed at 1 and 100, so every reload requests the same
        // slice.
        addObservable(dataManager.getAllAddress(1, 100), new DefaultObserver<Paging<ManageEntity>>(mView, true, 1) {
            @Override
            protected void onSuccess(Paging<ManageEntity> manageData) {
                if (mView != null) {
                    mView.loadManageAddress(manageData);
                }
            }
        });
    }

    @Override
    public void removeAddress(int entity) {
        // A tap that isFastClick reports as too soon returns here, so a double tap cannot send two
        // deletes.
        if(Util.isFastClick(1500)){
            return;
        }
        // This chain dereferences mView while it is being built, so the view must be attached when
        // removeAddress is called, even though onSuccess checks it again.
        dataManager.removeAddress(entity)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>(mView, 1) {
                    @Override
                    protected void onSuccess(String manageEntity) {
                        if (mView != null) {
                            mView.toast("删除成功");
                            // Reloading after the delete keeps the list in step with the server
                            // instead of removing the item locally.
                            getManageAddress();
                        }
                    }
                });
    }

    @Override
    public void editAddress(ManageEntity data) {
        if(Util.isFastClick(1500)){
            return;
        }
        // Copies the address fields into a request object. The numeric id becomes a String by
        // concatenation, so 42 is sent as "42".
        AddressEntity entity = new AddressEntity();
        entity.setAddress(data.getAddress());
        entity.setAreaCode(data.getAreaCode());
        entity.setCityCode(data.getCityCode());
        entity.setContacts(data.getContacts());
        entity.setId(data.getId()+"");
        entity.setPhone(data.getPhone());
        entity.setProvinceCode(data.getProvinceCode());
        // isDefault is forced to 1 whatever the source value, so every edit sent from here marks
        // the address as default.
        entity.setIsDefault(1);
        dataManager.editAddress(entity)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ManageEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(ManageEntity manageEntity) {
                        if (mView != null) {
                            // A successful edit only reloads the list and shows no toast, unlike
                            // removeAddress.
                            getManageAddress();
                        }
                    }
                });
    }
}
