/*
 * Lists exchangeable items one page at a time and redeems one, showing the outcome in a dialog.
 * Both requests go through the base class's addObservable with a DefaultObserver. Redeeming can
 * take two steps: for some gift types the box details are fetched and merged into the result
 * before the dialog opens.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.RedeemCouponsContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.BeanExchangeListEntity;
import com.telvito.qyyz.entity.MhBeanExchangeEntity;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.response.CaseEntity;

import java.util.Map;

import javax.inject.Inject;

public class RedeemCouponsPresenter extends BasePresenter<RedeemCouponsContract.View>implements RedeemCouponsContract.Presenter {
    @Inject
    public RedeemCouponsPresenter(){}

    @Override
    public void getData(int pageNo) {
        Map<String, String> map = getMap();
        // Pages are requested 20 at a time. pageNo is sent as given, so the caller decides where
        // numbering starts.
        map.put("pageNo", String.valueOf(pageNo));
        //请求数量
        map.put("pageSize", String.valueOf(20));

        addObservable(dataManager.getBeanExchangeList(map), new DefaultObserver<Paging<BeanExchangeListEntity>>(mView, 1) {
            @Override
            protected void onSuccess(Paging<BeanExchangeListEntity> listEntity) {
                if (mView != null){
                    // Only the page's data list reaches the view; the rest of the Paging wrapper
                    // is dropped.
                    mView.setData(listEntity.getData());
                }
            }
        });
    }

    @Override
    public void getCoupons(BeanExchangeListEntity data) {
        Map<String, String> map = getMap();
        map.put("id", String.valueOf(data.getId()));

        addObservable(dataManager.postExchangeById(map), new DefaultObserver<MhBeanExchangeEntity>(mView, 1) {
            @Override
            protected void onSuccess(MhBeanExchangeEntity entity) {
                // Gift types "4" and "5" need a second request by boxId. That box's id, name,
                // icon, price and levelList are copied onto the exchange result, replacing its own
                // id, before setCouponsDialog runs. Other types open the dialog at once.
                if (entity.getGiftType().equals("4") || entity.getGiftType().equals("5")){
                    addObservable(dataManager.getTargetBox(entity.getBoxId()), new DefaultObserver<CaseEntity>() {
                        @Override
                        protected void onSuccess(CaseEntity caseEntity) {
                            entity.setId(caseEntity.getId());
                            entity.setName(caseEntity.getName());
                            entity.setIcon(caseEntity.getIcon());
                            entity.setPrice(caseEntity.getPrice());
                            entity.setLevelList(caseEntity.getLevelList());
                            if (mView != null){
                                mView.setCouponsDialog(data,entity);
                            }
                        }
                    });
                } else {
                    if (mView != null){
                        mView.setCouponsDialog(data,entity);
                    }
                }
            }
        });
    }
}
