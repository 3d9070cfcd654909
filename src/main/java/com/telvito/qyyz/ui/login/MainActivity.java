/*
 * Hosts the app's four-page main screen in a ViewPager2 driven by a bottom tab bar. On start it
 * checks for an app update, prepares the one-tap phone login for a logged-out user and routes
 * launch intents to a page. Page changes flow through pageCallback into modifyState, which
 * highlights the tab whose index matches the page, so page indices 0 to 3 must follow the order of
 * tabImageList and tabTextList. The update check's answer goes to loadVersion and then
 * notifyChild, which either shows an update dialog or moves on to login or a home event. The
 * download is gated by a storage permission flow whose callbacks share request code 100, and a
 * stored HOME_TAB flag decides whether the home and welfare tabs appear.
 */
package com.telvito.qyyz.ui.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.MainContract;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.EvenBusMessage;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.event.HomeEvent;
import com.telvito.qyyz.entity.response.VersionEntity;
import com.telvito.qyyz.presenter.MainPresenter;
import com.telvito.qyyz.ui.adapter.PageAdapter;
import com.telvito.qyyz.utils.AppUtil;
import com.telvito.qyyz.utils.DialogUtils;
import com.telvito.qyyz.utils.ExitUtil;
import com.telvito.qyyz.utils.ShareUtil;
import com.telvito.qyyz.utils.flow.LogUtils;
import com.telvito.qyyz.widget.aliyunDialog.BaseUIConfig;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View {

    /**
     * Intent extra key read by processIntent; the MODE_ values below are its expected values, and
     * any other value, including the default 0, leaves the current page unchanged.
     */
    public final static String LAUNCH_MODE = "launchMode";//启动模式
    public final static int MODE_LOGIN = 1;//登录
    public final static int MODE_BOX = 2;//盲盒
    public final static int MODE_SHOP = 3;//赛能兑
    public final static int MODE_ACTION = 4;
    public final static int MODE_ACTIVITY = 5;
    /**
     * Intent extra key for a serializable BoxEntity, read only when the launch mode is MODE_BOX.
     */
    public final static String TARGET_BOX = "targetBox";//盲盒

    @BindView(R.id.vpContainer)
    ViewPager2 vpContainer;
    @BindView(R.id.layoutHome)
    View layoutHome;
    @BindView(com.telvito.xxsc.R.id.tabLayout)
    LinearLayout tabLayout;
    @BindView(R.id.layoutWelfare)
    View layoutWelfare;
    /**
     * Listed in page order, so index i in this list and in tabTextList is the tab for ViewPager2
     * page i.
     */
    @BindViews({R.id.ivHome, R.id.ivMall, R.id.ivWelfare, R.id.ivSetting})
    List<ImageView> tabImageList;
    @BindViews({R.id.tvHome, R.id.tvMall, R.id.tvWelfare, R.id.tvSetting})
    List<TextView> tabTextList;

    /**
     * Download address from the latest update dialog, held here so the permission callbacks can
     * start the download once access is granted.
     */
    private String mApkUrl;
    /**
     * The permission that checkPermission, the grant and deny callbacks and onActivityResult each
     * test before downloading the update.
     */
    private static final String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Copy of the stored HOME_TAB flag; a missing value reads as false, which hides the home and
     * welfare tabs.
     */
    private boolean isShowHome;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initInjector() {
    }


    @Override
    protected void initEvents() {
        Unicorn.initSdk();
        ShareUtil.regToWx(this);
        // The adapter must be set before getChildAt(0) below, because that child is the pager's
        // inner RecyclerView.
        PageAdapter pageAdapter = new PageAdapter(this);
        vpContainer.setAdapter(pageAdapter);
        //如果隐藏首页和福利中心,重新布置覆盖层
        isShowHome = SPUtils.getInstance().getBoolean("HOME_TAB");
        if (!isShowHome) {
            //默认到赛能兑页面
            View view = vpContainer.getChildAt(0);
            // Scrolling the inner RecyclerView's layout manager to position 1 moves straight to
            // the mall page without calling setCurrentItem.
            if (view instanceof RecyclerView) {
                RecyclerView.LayoutManager layoutManager = ((RecyclerView) view).getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Guards against an adapter with fewer than two pages, where position 1 would
                    // not exist.
                    if (layoutManager.getItemCount() > 1) {
                        // pageCallback is only registered further down, so the tab highlight for
                        // page 1 has to be set by hand right after this scroll.
                        layoutManager.scrollToPosition(1);
                        //手动修改页面状态
                        modifyState(1);
                    }
                }
            }
            layoutHome.setVisibility(View.GONE);
            layoutWelfare.setVisibility(View.GONE);
            if (tabTextList != null) {
                // Hides the tab bar's first and third children, the same positions as the home and
                // welfare pages.
                tabLayout.getChildAt(0).setVisibility(View.GONE);
                tabLayout.getChildAt(2).setVisibility(View.GONE);
            }
        }

        // With four pages, a limit of 4 keeps every page alive off screen, so switching tabs does
        // not rebuild them.
        vpContainer.setOffscreenPageLimit(4); // 列出的页数，类似ListView cacheview
        vpContainer.setUserInputEnabled(false); //可否滑动切换
        vpContainer.registerOnPageChangeCallback(pageCallback);
        // The login UI is prepared up front only for a logged-out user; notifyChild may call
        // initLogin again, which then reuses the same config.
        if (!UserManager.getInstance().isLogin()) initLogin();
        onReload();
        // Runs last so a page requested by the launch intent overrides the default page chosen
        // above.
        processIntent(getIntent());
    }

    @Override
    public void onReload() {
        // Asks the presenter for the latest version of this app; the answer comes back through
        // loadVersion.
        mPresenter.checkVersion("qyyz", AppUtils.getAppVersionName());
    }

    @Override
    protected void initStatusBar() {
        StatusBarPlus.setTransparent(this);
        StatusBarPlus.setStatusBarMode(this, true);
    }

    @Override
    protected void releaseEvents() {
        super.releaseEvents();
        // Must be the same pageCallback instance that initEvents registered, which is why it is
        // held in a final field.
        vpContainer.unregisterOnPageChangeCallback(pageCallback);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.d(" --------------123456-----onNewIntent");
        processIntent(intent);
    }


    /**
     * Also called from onNewIntent, so it rereads HOME_TAB each time instead of trusting the value
     * read in initEvents.
     */
    private void processIntent(Intent intent) {
        int mode = intent.getIntExtra(LAUNCH_MODE, 0);
        isShowHome = SPUtils.getInstance().getBoolean("HOME_TAB");
        //跳转到具体模块
        LogUtils.d("processIntent  " + mode);
        if (mode == MODE_LOGIN) {
            Navigator.openLogin(this);
        } else if (mode == MODE_BOX) {
            BoxEntity box = (BoxEntity) intent.getSerializableExtra(TARGET_BOX);
            // Opens the home page and forwards the box only while the home tab is visible; with
            // home hidden, a box launch does nothing.
            if (layoutHome.getVisibility() == View.VISIBLE) {
                vpContainer.setCurrentItem(0, false);
                if (box != null) {
                    //滑到盲盒去
                    EventBus.getDefault().post(box);
                }
            }
        } else if (mode == MODE_SHOP) {
            vpContainer.setCurrentItem(1, false);
        } else if (mode == MODE_ACTION) {
            // With home shown, an action launch opens page 0 and reruns the update check through
            // onReload; with home hidden it falls back to the mall page.
            if (isShowHome) {
                vpContainer.setCurrentItem(0, false);
                onReload();
            } else {
                vpContainer.setCurrentItem(1, false);
            }
        } else if (mode == MODE_ACTIVITY) {
            vpContainer.setCurrentItem(2, false);
        }
    }

    private final ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            modifyState(position);
        }
    };

    @Override
    public void loadVersion(VersionEntity data) {
        // A version code of 40 or lower, or an update status of "0", skips the dialog and goes
        // straight to notifyChild; for example, code 41 with status "1" shows the dialog.
        if (data.getVersionCode() <= 40 || data.getUpdateStatus().equals("0")) {
            notifyChild();
            return;
        }
        // The dialog cannot be dismissed by tapping outside or by the back key, so the close icon
        // is the only way out without updating.
        Layer layer = AnyLayer.dialog(this)
                .contentView(R.layout.dialog_update)
                .backgroundDimDefault()
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.CENTER)
                .bindData(l -> {
                    TextView tvVersion = l.getView(R.id.tvVersion);
                    TextView tvUpdate = l.getView(R.id.tvUpdate);
                    ImageView ivClose = l.getView(R.id.ivClose);
                    // Status "2" hides the close icon, which leaves the update button as the
                    // dialog's only action.
                    ivClose.setVisibility("2".equals(data.getUpdateStatus()) ? View.GONE : View.VISIBLE);
                    ivClose.setOnClickListener(v -> {
                        l.dismiss();
                        notifyChild();
                    });
                    l.getView(R.id.ivUpdate).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty URL only shows a toast, and the dialog stays open.
                            if (TextUtils.isEmpty(data.getDownloadUrl())) {
                                toast("下载地址错误");
                            } else {
                                mApkUrl = data.getDownloadUrl();
                                checkPermission();
                            }
                        }
                    });
                    tvVersion.setText(data.getVersionName());
                    // The change notes are rendered as HTML.
                    tvUpdate.setText(Html.fromHtml(data.getModifyContent()));
                });
        layer.show();
    }


    private void checkPermission() {
        // Starts the download at once when the permission is already held; otherwise the request
        // below ends in onPermissionsGranted or onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            mPresenter.downLoad(this, mApkUrl, null);
            return;
        }
        EasyPermissions.requestPermissions(
                new PermissionRequest.Builder(this, 100, permissions)
                        .setTheme(R.style.PermissionTheme)
                        .setRationale(R.string.text_permisson_update)
                        .setPositiveButtonText(R.string.text_permissions_apply)
                        .setNegativeButtonText(R.string.text_permissions_cancel)
                        .build());

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode != 100) return;
        // Downloads only when every entry of permissions is in the granted list.
        if (perms.containsAll(Arrays.asList(permissions))) {
            //此处为拿到了所有权限的处理
            mPresenter.downLoad(this, mApkUrl, null);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode != 100) return;
        //提示用户打开权限设置，设置权限
        if (EasyPermissions.somePermissionDenied(this, permissions) || EasyPermissions.somePermissionPermanentlyDenied(this, Arrays.asList(permissions))) {
            new AppSettingsDialog.Builder(this)
                    .setThemeResId(R.style.PermissionTheme)
                    .setTitle(R.string.text_permissions_preference)
                    .setRationale(R.string.text_permissions_setting)
                    .setPositiveButton(R.string.text_permissions_apply)
                    .setNegativeButton(R.string.text_permissions_cancel)
                    .setRequestCode(100)
                    .build()
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rechecks the permission itself, since the user may leave the settings screen without
        // granting it.
        if (requestCode == 100 && EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //此处为拿到了所有权限的处理
            mPresenter.downLoad(this, mApkUrl, null);
        }
    }

    /**
     * Runs once the update dialog is skipped or closed: a logged-out user is taken into the
     * one-tap login page, while a logged-in user triggers a HomeEvent for the pages.
     */
    private void notifyChild() {
        if (!UserManager.getInstance().isLogin()) {
            initLogin();
            // initLogin creates init when it is null, so init is set before configAuthPage is
            // called here.
            init.configAuthPage();
        } else {
            EventBus.getDefault().post(new HomeEvent(0, 3));
        }
    }

    @Override
    public void loginSuccessful(FreeExtractEntity data) {
        // When the returned entity can be opened, the reload waits for the home dialog's callback;
        // otherwise it reloads at once.
        if (data.getCanOpen()) {
            new DialogUtils().showHomeDialog(this, data, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    onReload();
                    return null;
                }
            });
        } else {
            onReload();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    BaseUIConfig init;

    /**
     * 初始化登录
     */
    private void initLogin() {
        // Builds the login config only once, so repeated calls reuse the same listener.
        if (init == null)
            init = BaseUIConfig.init(this, new BaseUIConfig.OnListener() {
                @Override
                public void succeed(String token, PhoneNumberAuthHelper mPhoneNumberAuthHelper) {
                    // The token from one-tap auth is handed to the presenter together with the
                    // helper that produced it.
                    mPresenter.aliyunlogin(token, mPhoneNumberAuthHelper);
                }

                @Override
                public void onError(String msg) {
                    toast(msg);
                }

                @Override
                public void change() {
                    // The user chose another login method, so the regular login page opens
                    // instead.
                    Navigator.openLogin(MainActivity.this, 1);
                }

                @Override
                public void cancel() {

                }
            });
    }

    @Override
    public void onBackPressed() {
        // ExitUtil decides whether this back press exits the app; when it does not, a hint is
        // shown.
        if (ExitUtil.enableExit()) {
            AppUtil.getInstance().exitApp();
        } else {
            toast(R.string.hint_exit);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 设置接收未读数变化的回调
        Unicorn.toggleNotification(true);
        // Registers the unread-count listener on every resume, then asks the presenter for fresh
        // data.
        addUnreadCountChangeListener(true);
        mPresenter.getDemoNumber();
    }

    private void addUnreadCountChangeListener(boolean register) {
        Unicorn.addUnreadCountChangeListener(listener, register);
    }


    private final UnreadCountChangeListener listener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {
            // The count itself is dropped; subscribers only learn that it changed, through an
            // EvenBusMessage carrying 110.
            EventBus.getDefault().post(new EvenBusMessage(110));
        }
    };


    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.layoutHome, R.id.layoutMall, R.id.layoutWelfare, R.id.layoutSetting})
    public void onViewClicked(View view) {
        // Each tab switches pages without animation, and the tab highlight follows through
        // pageCallback.
        switch (view.getId()) {
            case R.id.layoutHome:
                vpContainer.setCurrentItem(0, false);
                break;
            case R.id.layoutMall:
                vpContainer.setCurrentItem(1, false);
                break;
            case R.id.layoutWelfare:
                vpContainer.setCurrentItem(2, false);
                break;
            case R.id.layoutSetting:
                vpContainer.setCurrentItem(3, false);
                break;
        }
    }

    /**
     * @param currentItem 修改切换状态
     */
    private void modifyState(int currentItem) {
        //tab处理
        if (tabImageList == null || tabImageList.size() <= 0) return;
        // Reads tabTextList at the same index, so it needs at least as many entries as
        // tabImageList; for currentItem 1 the mall icon is selected and its text turns 333333
        // while the other three turn cccccc, and a value outside 0 to 3 leaves every tab
        // unselected.
        for (int i = 0; i < tabImageList.size(); i++) {
            if (i == currentItem) {
                tabImageList.get(i).setSelected(true);
                tabTextList.get(i).setTextColor(ContextCompat.getColor(mActivity, R.color.color_333333));
            } else {
                tabImageList.get(i).setSelected(false);
                tabTextList.get(i).setTextColor(ContextCompat.getColor(mActivity, R.color.color_cccccc));
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.d("---onConfigurationChanged--MainActivity-");
    }

}
