/*
 * Hosts the four main tabs and runs the start-up flow: initEvents builds the tabs, starts the
 * Unicorn SDK, calls ShareUtil.regToWx and, for a logged-out user, prepares the one-tap login
 * helper. When rendering finishes, onReload asks MainPresenter for a version check, and
 * loadVersion either shows an update dialog or goes straight to notifyChild, which opens one-tap
 * login on the first launch or posts a HomeEvent. Downloading the update needs write-storage
 * permission, requested through EasyPermissions under request code 100, the code every permission
 * callback filters on. onNewIntent switches tabs from the LAUNCH_MODE extra.
 */
package com.telvito.activity;

import android.Manifest;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.telvito.fragments.OpenBoxFrag;
import com.telvito.qyyz.BoxCabinetFragment;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.MainContract;
import com.telvito.qyyz.entity.EvenBusMessage;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.event.HomeEvent;
import com.telvito.qyyz.entity.response.VersionEntity;
import com.telvito.qyyz.presenter.MainPresenter;
import com.telvito.qyyz.ui.mall.MallFragment;
import com.telvito.qyyz.ui.setting.SettingFragment;
import com.telvito.qyyz.utils.DialogUtils;
import com.telvito.qyyz.utils.ShareUtil;
import com.telvito.qyyz.widget.aliyunDialog.BaseUIConfig;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.telvito.util.ClickUtil;
import com.telvito.util.DialogRouteUtil;
import com.telvito.widget.TabHostLayout;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.AnyLayer;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class MainNewActivity extends BaseActivity<MainPresenter> implements MainContract.View {

    /**
     * Intent extra key read in onNewIntent; its int value is compared with the MODE_ constants,
     * and the default 0 when the extra is absent matches none of them.
     */
    public static final String LAUNCH_MODE = "launchMode";

    /**
     * 登录
     */
    public static final int MODE_LOGIN = 1;
    /**
     * 开盒
     */
    public static final int MODE_BOX = 2;
    /**
     * 商城
     */
    public static final int MODE_SHOP = 3;
    /**
     * Only launch mode that also reloads OpenBoxFrag and reruns notifyChild; RegisterNewActivity
     * opens this screen with it after a successful registration.
     */
    public static final int MODE_ACTION = 4;

    /**
     * 活动
     */
    public static final int MODE_ACTIVITY = 5;
    /**
     * 我的
     */
    public static final int MODE_MINE = 6;
    /**
     * 盒柜
     */
    public static final int MODE_HG = 7;
    /**
     * 首页
     */
    public static final int MODE_HOME = 9;
    /**
     * 目标盒
     */
    public static final String TARGET_BOX = "targetBox";

    /**
     * Built in initView; tab indexes 0 to 3 follow the order of the addTab calls, which setTab,
     * onNewIntent and the tab-click listener all rely on.
     */
    private TabHostLayout thlMain;
    /**
     * Hidden when a HomeEvent of type 9 arrives; nothing in this class shows it again.
     */
    private FrameLayout flyLayerMask;
    /**
     * Created lazily by initLogin and reused after that; notifyChild calls initLogin right before
     * using it, so it is set there.
     */
    private BaseUIConfig aliLogin;
    /**
     * Set when the update button is tapped, so the permission callbacks, which fire later, can
     * start the download with the same URL.
     */
    private String mApkUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_new;
    }

    @Override
    protected void initEvents() {
        // Registration comes first so homePopEvent can receive events posted during the rest of
        // start-up.
        registerEventBus();
        initView();
        Unicorn.initSdk();
        ShareUtil.regToWx(this);
        // Only the login helper is created here; notifyChild shows it later, once the version
        // check has settled.
        if (!UserManager.getInstance().isLogin())
            initLogin();
    }

    @Override
    public void onRenderFinish() {
        onReload();
    }

    @Override
    public void onReload() {
        // The answer arrives in loadVersion; the HomeEvent posted next carries fixed values for
        // subscribers outside this class.
        mPresenter.checkVersion("qyyz", AppUtils.getAppVersionName());
        EventBus.getDefault().post(new HomeEvent(10, 6));
    }

    @Override
    protected void onDestroy() {
        // Undoes the EventBus and ShareUtil registrations made in initEvents.
        super.onDestroy();
        ShareUtil.unregisterWx(this);
        unregisterEventBus();
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }


    /**
     * Runs on the main thread because it changes view visibility; HomeEvents of any type other
     * than 9 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homePopEvent(HomeEvent event) {
        if (event.getType() == 9) {
            flyLayerMask.setVisibility(View.GONE);
        }
    }

    /**
     * Clears pending auto-popups, then shows the update dialog only when the version code exceeds
     * 40 and the update status is not "0"; in every other case it goes on to notifyChild. Status
     * "2" hides the close icon, and touches outside and the back key are disabled, so that dialog
     * cannot be dismissed.
     */
    @Override
    public void loadVersion(VersionEntity data) {
        DialogRouteUtil.getInstance().clearAndDismissAllAutoPop();
        if (data.getVersionCode() > 40 && !data.getUpdateStatus().equals("0")) {
            AnyLayer.dialog(this)
                    .contentView(R.layout.dialog_update)
                    .backgroundDimDefault()
                    .cancelableOnTouchOutside(false)
                    .cancelableOnClickKeyBack(false)
                    .gravity(Gravity.CENTER)
                    .bindData(layer -> {
                        TextView tvVersion = layer.getView(R.id.tvVersion);
                        TextView tvContent = layer.getView(R.id.tvUpdate);
                        ImageView ivClose = layer.getView(R.id.ivClose);
                        ivClose.setVisibility("2".equals(data.getUpdateStatus()) ? View.GONE : View.VISIBLE);
                        // Closing continues with notifyChild, the same step taken when no update
                        // is offered.
                        ivClose.setOnClickListener(v -> {
                            layer.dismiss();
                            notifyChild();
                        });
                        layer.getView(R.id.ivUpdate)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A null or empty URL stops here with a toast, and the
                                        // dialog stays open.
                                        if (TextUtils.isEmpty(data.getDownloadUrl())) {
                                            toast("下载地址错误");
                                            return;
                                        }
                                        mApkUrl = data.getDownloadUrl();
                                        checkPermission();
                                    }
                                });
                        tvVersion.setText(data.getVersionName());
                        // The change notes are rendered as HTML.
                        tvContent.setText(Html.fromHtml(data.getModifyContent()));

                    })
                    .show();
        } else
            notifyChild();
    }

    /**
     * The one permission checked before mPresenter.downLoad; the same array is used when
     * requesting, on grant and on denial.
     */
    private static final String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Downloads at once if the permission is held; otherwise it asks with a rationale under code
     * 100, and the answer returns through onPermissionsGranted or onPermissionsDenied.
     */
    private void checkPermission() {
        if (EasyPermissions.hasPermissions(this, permissions))
            mPresenter.downLoad(this, mApkUrl, null);
        else
            EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, 100, permissions)
                    .setTheme(R.style.PermissionTheme)
                    .setRationale(R.string.text_permisson_update)
                    .setPositiveButtonText(R.string.text_permissions_apply)
                    .setNegativeButtonText(R.string.text_permissions_cancel)
                    .build());
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Other request codes are ignored; the download starts only if every entry of permissions
        // is among the granted ones.
        if (requestCode != 100) {
            return;
        }
        if (perms.containsAll(Arrays.asList(permissions))) {
            mPresenter.downLoad(mActivity, mApkUrl, null);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode != 100) {
            return;
        }
        // On denial it offers the app settings screen under the same code 100, and the return from
        // there is handled in onActivityResult.
        if (EasyPermissions.somePermissionDenied(this, permissions)
                || EasyPermissions.somePermissionPermanentlyDenied(this, Arrays.asList(permissions))) {
            new AppSettingsDialog.Builder(this)
                    .setThemeResId(R.style.PermissionTheme)
                    .setTitle(R.string.text_permissions_preference)
                    .setRationale(R.string.text_permissions_setting)
                    .setPositiveButton(R.string.text_permissions_apply)
                    .setNegativeButton(R.string.text_permissions_cancel)
                    .setRequestCode(100)
                    .build().show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the settings screen, the download resumes only if the permission is now held;
        // otherwise nothing happens.
        if (requestCode == 100 && EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            mPresenter.downLoad(mActivity, mApkUrl, null);
        }
    }

    /**
     * Both branches clear the first-open flag, so a logged-out user sees the one-tap login page
     * only on the very first launch, while a logged-in user gets a HomeEvent carrying MODE_SHOP.
     */
    private void notifyChild() {
        if (!UserManager.getInstance().isLogin()) {
            if (SPManager.getFirstOpenApp()) {
                initLogin();
                aliLogin.configAuthPage();
            }
            SPManager.setFirstOpenApp(false);
        } else {
            SPManager.setFirstOpenApp(false);
            EventBus.getDefault().post(new HomeEvent(0, MODE_SHOP));
        }
    }

    @Override
    public void loginSuccessful(FreeExtractEntity entity) {
        // When opening is allowed, MODE_SHOP is posted only after the home dialog's callback runs;
        // otherwise it is posted at once, so both paths post the same event.
        if (entity.getCanOpen()) {
            new DialogUtils().showHomeDialog(this, entity, () -> {
                EventBus.getDefault().post(new HomeEvent(0, MODE_SHOP));
                return null;
            });
        } else
            EventBus.getDefault().post(new HomeEvent(0, MODE_SHOP));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key handling is handed entirely to ClickUtil.isExit, and its result is returned as is.
        return ClickUtil.build(1)
                .isExit(mActivity, keyCode);
    }

    @Override
    protected void onResume() {
        // Runs on every resume: notifications are switched on, an unread-count listener posting
        // EvenBusMessage 110 on each change is added, and getDemoNumber is requested again.
        super.onResume();
        Unicorn.toggleNotification(true);
        Unicorn.addUnreadCountChangeListener(count -> EventBus.getDefault().post(new EvenBusMessage(110)), true);
        mPresenter.getDemoNumber();
        Log.e("onMessage", String.valueOf(UserManager.getInstance().getUser().getId()));
    }

    private void initLogin() {
        // Creates the helper only once: a token from succeed goes to the presenter's aliyunlogin,
        // errors become toasts, change opens the regular login screen in MODE_LOGIN, and cancel
        // does nothing.
        if (aliLogin == null) {
            aliLogin = BaseUIConfig.init(this, new BaseUIConfig.OnListener() {
                @Override
                public void succeed(String token, PhoneNumberAuthHelper helper) {
                    mPresenter.aliyunlogin(token, helper);
                }

                @Override
                public void onError(String msg) {
                    toast(msg);

                }

                @Override
                public void change() {
                    Navigator.openLogin(mActivity, MODE_LOGIN);
                }

                @Override
                public void cancel() {

                }
            });
        }
    }


    private void initView() {
        StatusBarPlus.setTransparent(this);
        StatusBarPlus.setStatusBarMode(this, false);
        thlMain = (TabHostLayout) findViewById(R.id.thl_main);
        flyLayerMask = (FrameLayout) findViewById(R.id.fly_layer_mask);
        // Tab indexes come from this order (0 open box, 1 mall, 2 box cabinet, 3 mine); commit
        // runs after all four are added.
        thlMain.addTab(R.drawable.tab_open_box, "开盒", new OpenBoxFrag());
        thlMain.addTab(R.drawable.tab_welfare, "商城", new MallFragment());
        thlMain.addTab(R.drawable.tab_warehouse, "盒柜", new BoxCabinetFragment());
        thlMain.addTab(R.drawable.tab_mine, "我的", new SettingFragment());
        thlMain.commit(this);
        thlMain.setOnTabClickListener(new TabHostLayout.OnTabClickListener() {
            @Override
            public boolean click(int index) {
                // Tab 0 sets the status bar mode to false and every other tab sets it to true.
                if (index == 0)
                    StatusBarPlus.setStatusBarMode(MainNewActivity.this, false);
                else
                    StatusBarPlus.setStatusBarMode(MainNewActivity.this, true);
                // Tabs 2 and 3 need a login: a logged-out user is sent to the login screen and
                // true is returned instead of false.
                if ((index == 2 || index == 3) && !UserManager.getInstance().isLogin()) {
                    Navigator.openLogin(MainNewActivity.this);
                    return true;
                }
                return false;
            }
        });

    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Maps the mode to a tab: ACTION and HOME give 0, SHOP gives 1, HG gives 2, MINE gives 3;
        // LOGIN, BOX, ACTIVITY and the default 0 change nothing. For example MODE_ACTION (4)
        // selects tab 0, reloads OpenBoxFrag and reruns notifyChild.
        int launchMode = intent.getIntExtra(LAUNCH_MODE, 0);
        if (launchMode == MODE_ACTION) {
            setTab(0);
            thlMain.getFragment(OpenBoxFrag.class)
                    .onLoad();
            notifyChild();
        }
        if (launchMode == MODE_SHOP)
            setTab(1);
        if (launchMode==MODE_HG){
            setTab(2);
        }
        if (launchMode == MODE_MINE)
            setTab(3);
        if (launchMode == MODE_HOME)
            setTab(0);
    }

    public void setTab(int index) {
        // The index is 0 to 3, in the addTab order from initView.
        thlMain.setTab(index);
    }
}
