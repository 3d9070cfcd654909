/*
 * Shows the flash-sale items of one time segment, held in duration, and lets the user open an
 * item's box contents, buy an item, or ask to be notified. The segment arrives through the
 * fragment arguments or through refreshData and refreshSetting. Each resume, and each
 * refreshSetting, asks RushPresenter for the list using the segment's activity id and id, and the
 * presenter answers through loadRushData, loadBoxList and notifyChange. Tapping the notify icon
 * goes through a login check, a storage permission request and the system notification switch
 * before changeNotify is sent.
 */
package com.telvito.qyyz.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telvito.qyyz.R;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.fragment.BaseFragment;
import com.telvito.qyyz.contract.RushContract;
import com.telvito.qyyz.entity.local.CombinationEntity;
import com.telvito.qyyz.entity.response.DurationEntity;
import com.telvito.qyyz.entity.response.RushEntity;
import com.telvito.qyyz.presenter.RushPresenter;
import com.telvito.qyyz.ui.adapter.RushAdapter;
import com.telvito.qyyz.utils.flow.LogUtils;
import com.telvito.qyyz.widget.dialog.NotifyDialog;
import com.telvito.qyyz.widget.dialog.RushDialog;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * des 秒杀列表
 */

public class RushFragment extends BaseFragment<RushPresenter> implements RushContract.View {

    /**
     * Bundle key shared by getInstance, which writes the segment, and initEvents, which reads it
     * back.
     */
    private static final String DURATION_DATA = "durationData";
    @BindView(R.id.ivNotify)
    ImageView ivNotify;
    @BindView(R.id.rvCommodity)
    RecyclerView rvCommodity;

    private RushAdapter rushAdapter;
    private DurationEntity duration;

    /**
     * makeNotification, onPermissionsGranted and onPermissionsDenied all check against this same
     * array.
     */
    private final String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Request code for the EasyPermissions request, kept apart from CODE_APP_SETTING, which the
     * settings dialog uses.
     */
    private final int CODE_APP_PERMISSION = 1;
    private final int CODE_APP_SETTING = 2;

    /**
     * Keeping the segment in the arguments rather than only in a field means Android restores it
     * when it recreates the fragment.
     */
    public static RushFragment getInstance(DurationEntity durationEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(DURATION_DATA, durationEntity);
        RushFragment fragment = new RushFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initEvents() {
        rvCommodity.setNestedScrollingEnabled(false);
        rvCommodity.setLayoutManager(new LinearLayoutManager(mActivity));
        rushAdapter = new RushAdapter(R.layout.item_rush);
        rushAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                RushEntity rushEntity = rushAdapter.getItem(position);
                // An item click that comes within 1500 ms of the last accepted one is dropped, and
                // time moves only when a click is accepted. For example, after a click accepted at
                // 10000, a click at 11000 (a gap of 1000) is ignored, and one at 11600 (a gap of
                // 1600) sends getBoxList.
                if (new Date().getTime() - time > 1500) {
                    time = new Date().getTime();
                    mPresenter.getBoxList(rushEntity.getBoxId());
                }
            }
        });
        // Child clicks fire only for ids registered here, so the purchase button needs this call
        // to reach the listener below.
        rushAdapter.addChildClickViewIds(R.id.ivPurchase);
        rushAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ivPurchase) {
                    if (!UserManager.getInstance().isLogin()) {
                        Navigator.openLogin(mActivity);
                        return;
                    }
                    RushEntity rushEntity = rushAdapter.getItem(position);
                    // A count of zero or below stops the purchase with a sold-out toast before the
                    // purchase screen opens.
                    if (rushEntity.getCurrentCount() <= 0) {
                        toast("该商品已售完");
                        return;
                    }
                    Navigator.openSec(mActivity, rushEntity);
                }
            }
        });
        rvCommodity.setAdapter(rushAdapter);

        // If there are no arguments, duration stays null and onReload does nothing until
        // refreshData or refreshSetting supplies a segment.
        Bundle bundle = getArguments();
        if (bundle != null) {
            duration = (DurationEntity) bundle.getSerializable(DURATION_DATA);
        }
    }

    /**
     * Only stores the segment; the list is fetched on the next onReload, such as at the next
     * resume.
     */
    public void refreshData(DurationEntity data) {
        this.duration = data;
    }

    public void refreshSetting(DurationEntity data) {
        this.duration = data;
        LogUtils.d(" ---------- 2222 --- " + new Gson().toJson(data));
        // ivNotify is null before the views are bound or after they are released; in that case
        // only duration is stored and no request is made.
        if (ivNotify == null) {
            return;
        }
        String salesStatus = data.getSalesStatus();
        // Statuses "0" and "1" hide the notify icon and "2" shows it; any other value leaves its
        // visibility unchanged.
        if ("0".equals(salesStatus)) {
            ivNotify.setVisibility(View.GONE);
        } else if ("1".equals(salesStatus)) {
            ivNotify.setVisibility(View.GONE);
        } else if ("2".equals(salesStatus)) {
            ivNotify.setVisibility(View.VISIBLE);
        }
        int activityId = data.getActivityId();
        int segmentId = data.getId();
        mPresenter.getRushData(activityId, segmentId);
    }

    @Override
    protected void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rush;
    }

    private boolean lazyLoad = true;

    @Override
    public void onResume() {
        super.onResume();
        if (lazyLoad) {
            lazyLoad = false;
        }
        // Runs on every resume, so the list is fetched again each time the fragment returns to the
        // front.
        onReload();
    }

    @Override
    public void onReload() {
        // Without a segment there is nothing to request; the icon logic below matches
        // refreshSetting.
        if (duration == null) {
            return;
        }
        String salesStatus = duration.getSalesStatus();
        if ("0".equals(salesStatus)) {
            ivNotify.setVisibility(View.GONE);
        } else if ("1".equals(salesStatus)) {
            ivNotify.setVisibility(View.GONE);
        } else if ("2".equals(salesStatus)) {
            ivNotify.setVisibility(View.VISIBLE);
        }
        int activityId = duration.getActivityId();
        int segmentId = duration.getId();
        mPresenter.getRushData(activityId, segmentId);
    }

    /**
     * Time in milliseconds of the last accepted item click, used by the 1500 ms check in
     * initEvents.
     */
    long time = 0;

    @OnClick(R.id.ivNotify)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivNotify) {
            if (!UserManager.getInstance().isLogin()) {
                Navigator.openLogin(mActivity);
                return;
            }
            makeNotification();
        }
    }

    @Override
    public void loadRushData(List<RushEntity> data) {
        // setNewInstance replaces the adapter's whole list with data instead of appending to it.
        rushAdapter.setNewInstance(data);
    }

    @Override
    public void loadBoxList(CombinationEntity data) {
        // Each box list opens a new RushDialog in the child fragment manager under the tag
        // "RushDialog".
        RushDialog.getInstance().setData(data).show(getChildFragmentManager(), "RushDialog");
    }

    @Override
    public void notifyChange() {
        toast("设置成功");
    }

    /**
     * The checks run in a fixed order. A missing storage permission first shows NotifyDialog,
     * whose agree button starts the request. Next, disabled app notifications open the settings
     * dialog. Only when both checks pass is the request sent.
     */
    private void makeNotification() {
        if (!EasyPermissions.hasPermissions(mActivity, permissions)) {
            NotifyDialog.getInstance().setOnAgreeListener(new NotifyDialog.OnAgreeListener() {
                @Override
                public void onAgree() {
                    checkPermissions();
                }
            }).show(getChildFragmentManager(), "NotifyDialog");

            return;
        }
        if (!NotificationManagerCompat.from(mActivity).areNotificationsEnabled()) {
            openSystemSettings("去打开通知权限");
            return;
        }
        makeNotificationBeforeStart();
    }

    /**
     * Uses this fragment as host and CODE_APP_PERMISSION as the code, and shows the rationale with
     * apply and cancel buttons.
     */
    private void checkPermissions() {
        EasyPermissions.requestPermissions(
                new PermissionRequest.Builder(this, CODE_APP_PERMISSION, permissions)
                        .setTheme(R.style.PermissionTheme)
                        .setRationale("应用需要读写、定位权限来保证推送功能的正常使用")
                        .setPositiveButtonText(R.string.text_permissions_apply)
                        .setNegativeButtonText(R.string.text_permissions_cancel)
                        .build());
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // If every permission in the array was granted but app notifications are still off, the
        // settings dialog opens. This callback does not send changeNotify itself, so that happens
        // on a later tap through makeNotification.
        if (perms.containsAll(Arrays.asList(permissions))
                && !NotificationManagerCompat.from(mActivity).areNotificationsEnabled()) {
            openSystemSettings("去打开通知权限");
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Either check being true opens the settings dialog, which covers both a plain denial and
        // a permanent one.
        boolean isSomeDenied = EasyPermissions
                .somePermissionDenied(this, permissions) ||
                EasyPermissions.somePermissionPermanentlyDenied(this, Arrays.asList(permissions));

        if (isSomeDenied) {
            openSystemSettings("去打开读写、定位权限");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the EasyPermissions dialog that leads to the app's system settings page, with the
     * given text as its message and CODE_APP_SETTING as its request code.
     */
    private void openSystemSettings(String rationale) {
        new AppSettingsDialog.Builder(this)
                .setThemeResId(R.style.PermissionTheme)
                .setTitle(R.string.text_permissions_preference)
                .setRationale(rationale)
                .setPositiveButton(R.string.text_permissions_apply)
                .setNegativeButton(R.string.text_permissions_cancel)
                .setRequestCode(CODE_APP_SETTING)
                .build()
                .show();
    }

    private void makeNotificationBeforeStart() {
        if (duration == null) {
            return;
        }
        String salesStatus = duration.getSalesStatus();
        // The request is sent only for status "2", the same status that makes the notify icon
        // visible; notifyChange is the view callback that shows the success toast.
        if ("2".equals(salesStatus)) {
            mPresenter.changeNotify(duration.getActivityId(), duration.getId());
        }
    }
}
