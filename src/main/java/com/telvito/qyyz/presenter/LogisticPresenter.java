package com.telvito.qyyz.presenter;

import android.text.TextUtils;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.LogisticsContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.KdStateEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Presenter of the logistics (parcel tracking) screen of an order.
 */
public class LogisticPresenter extends BasePresenter<LogisticsContract.View> implements LogisticsContract.Presenter {

    @Inject
    public LogisticPresenter() {
    }

    /**
     * Loads the tracking of the order and hands the view its rows: first a header row (index 0:
     * carrier, tracking code, phone, address), then the steps newest first (index 1). The newest
     * step is the current one (enter), the last row draws no connector line, and the first step
     * of each status shows the status as its marker text while the following steps of the same
     * status show the plain logo marker.
     */
    @Override
    public void getListData(String id) {
        Map<String, String> map = getMap();
        // A null id is sent as an empty string rather than left out of the map.
        map.put("orderId", id == null ? "" : id);
        addObservable(dataManager.getOrderKd(map), new DefaultObserver<KdStateEntity>(mView, true) {
            @Override
            protected void onSuccess(KdStateEntity data) {
                if (mView != null) {
                    mView.setListData(buildRows(data));
                }
            }
        });
    }

    private static List<KdStateEntity.TracesBean> buildRows(KdStateEntity data) {
        List<KdStateEntity.TracesBean> rows = new ArrayList<>();
        // No data gives an empty list, never null, so the view can always take the result.
        if (data == null) {
            return rows;
        }
        // With data present, the header row is added even when there are no steps, so the list
        // then has at least one row.
        KdStateEntity.TracesBean header = new KdStateEntity.TracesBean();
        header.setIndex(0);
        header.setShipperName(data.getShipperName());
        header.setLogisticCode(data.getLogisticCode());
        header.setShipperPhone(data.getShipperPhone());
        header.setAddress(data.getAddress());
        rows.add(header);

        List<KdStateEntity.TracesBean> traces = data.getTraces();
        if (traces == null || traces.isEmpty()) {
            return rows;
        }
        // The carrier reports the oldest step first; the screen shows the newest on top.
        List<KdStateEntity.TracesBean> steps = new ArrayList<>(traces);
        Collections.reverse(steps);
        String previousStatus = null;
        for (int i = 0; i < steps.size(); i++) {
            KdStateEntity.TracesBean step = steps.get(i);
            step.setIndex(1);
            step.setIcon(-1);
            String status = step.getActionName();
            // E.g. newest first "派送中", "派送中", "运输中": new status true, false, true, so the rows
            // show "派", the logo, "运". An empty status yields an empty marker and therefore the
            // logo even when new.
            boolean newStatus = i == 0 || !TextUtils.equals(status, previousStatus);
            step.setMIcon(markerText(status));
            step.setShowLogo(!newStatus || TextUtils.isEmpty(step.getMIcon()));
            step.setEnter(i == 0);
            // With a single step that row is both the current one and the last.
            step.setLast(i == steps.size() - 1);
            previousStatus = status;
            rows.add(step);
        }
        return rows;
    }

    /**
     * The one-character marker of a status ("已签收" -> "签", "运输中" -> "运"...), or the status's
     * first character when it is none of the usual ones.
     */
    private static String markerText(String status) {
        if (TextUtils.isEmpty(status)) {
            return "";
        }
        // Order matters, as the first key found wins: "已揽收" holds "揽" and "收" and gets "揽"; "已签收"
        // gets "签".
        String[] keys = {"签", "派", "运", "揽", "发", "收"};
        for (String key : keys) {
            if (status.contains(key)) {
                return key;
            }
        }
        // The status is non-empty here, so taking the first character cannot throw.
        return status.substring(0, 1);
    }
}
