/*
 * Manages a wish pool list for a WishContract view: it fetches a page of wishes, deletes a
 * selection and adds a new wish. Each method starts from the common parameter map from getMap. It
 * hands the dataManager request to the inherited addObservable, with a DefaultObserver whose
 * onSuccess reports back to the view.
 */
package com.telvito.qyyz.presenter;

import android.text.TextUtils;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.WishContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.WishEntity;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

public class WishPresenter extends BasePresenter<WishContract.View> implements WishContract.Presenter {

    @Inject
    public WishPresenter() {
    }

    @Override
    public void getListData(int page) {
        Map<String, String> map = getMap();
        map.put("pageNo", page + "");
        // Pages hold a fixed 50 entries, and pageNo is sent as text; for example, page 2 becomes
        // "2".
        map.put("pageSize", "50");

        addObservable(dataManager.getWishPoolList(map), new DefaultObserver<Paging<WishEntity>>() {
            @Override
            protected void onSuccess(Paging<WishEntity> data) {
                // A null page is ignored, so the view keeps its current list.
                if (data == null)
                    return;
                if (mView != null)
                    mView.setListData(data.getData());
            }
        });

    }

    @Override
    public void delItem(ArrayList<WishEntity> list) {
        Map<String, String> map = getMap();
        String ids = "";
        // Joins the ids with commas and no trailing comma: ids 3, 7 and 9 give "3,7,9", and an
        // empty list sends an empty string.
        for (WishEntity bean : list) {
            if (TextUtils.isEmpty(ids))
                ids = "" + bean.getId();
            else
                ids = ids + "," + bean.getId();
        }

        map.put("idList", ids);
        addObservable(dataManager.deleteWishPoolList(map), new DefaultObserver<String>(mView, true, 1) {
            @Override
            protected void onSuccess(String data) {
                mView.onDelOk();
            }
        });
    }

    @Override
    public void addItem(String boxId, String brand, String item, String type) {

        Map<String, String> map = getMap();
        // boxId is sent only when non-empty; brand, goodsName and type are always put.
        if (!TextUtils.isEmpty(boxId))
            map.put("boxId", boxId);
        map.put("brand", brand);
        map.put("goodsName", item);
        map.put("type", type);

        addObservable(dataManager.addWishPoolList(map)
                , new DefaultObserver<String>(mView, 1) {
                    @Override
                    protected void onSuccess(String data) {
                        if (mView != null) {
                            mView.toast("您的心愿我们已经收到");
                            mView.onAddOk();
                        }
                    }

                });
    }
}
