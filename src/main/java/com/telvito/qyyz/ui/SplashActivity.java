/*
 * Splash screen that opens the main screen only after two independent conditions are met:
 * isPermissions is true and isOk is 1. On first launch an AdvanceDialog must be accepted;
 * accepting stores "umInit" and continues, and rejecting exits the app. The presenter's
 * getSplashUrl reports back through loadSplashUrl or loadError, and the permission paths all end
 * by setting isPermissions. Each path calls jumpToMain, so whichever condition is met last
 * triggers navigation. If loading failed, a retry is requested instead.
 */
package com.telvito.qyyz.ui;

import android.Manifest;
import android.content.Intent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.SplashContract;
import com.telvito.qyyz.presenter.SplashPresenter;
import com.telvito.qyyz.utils.AppUtil;
import com.telvito.qyyz.utils.BadgeUtils;
import com.telvito.qyyz.widget.dialog.AdvanceDialog;
import com.telvito.qyyz.widget.plus.StatusBarPlus;

import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.View {
    private final String[] permissions = {Manifest.permission.READ_PHONE_STATE};
    private final int CODE_APP_SETTING = 2;
    private final String LAST_TIME = "lastTime";
    /**
     * 0 means no reply yet, 1 means the splash data loaded, and 2 means the load failed.
     */
    int isOk = 0;
    boolean isPermissions = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void setScreenOrientation() {
    }

    @Override
    protected void initBeforeBindLayout() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The third argument commits the write synchronously.
        SPUtils.getInstance().put("LOGIN_FIRST", true, true);
        // When a launcher intent starts this activity on top of an existing task, it finishes so
        // the running task is shown instead of a second splash.
        if (!isTaskRoot()) {//如果当前页面activity不在根目录
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();//关闭当前页面返回启动页
                return;
            }
        }

        // The consent dialog appears until "umInit" has been stored as "1" by onAccept.
        if (!"1".equals(SPUtils.getInstance().getString("umInit"))) {
            AdvanceDialog.getInstance().setOnAdvanceListener(new AdvanceDialog.OnAdvanceListener() {
                @Override
                public void onAccept() {
                    SPUtils.getInstance().put("umInit", "1", true);
                    checkUserPermissions();
                }

                @Override
                public void onReject() {
                    AppUtil.getInstance().exitApp();
                }
            }).show(getSupportFragmentManager(), "AdvanceDialog");
        } else {
            checkUserPermissions();
        }
    }

    @Override
    protected void initEvents() {
        StatusBarPlus.setTransparent(this);
        SPManager.setHuaWeiTime();
        SPManager.setFirstOpenApp(true);
        //清除标识
        SPManager.setFirstDownMusic(true);
        // The reply arrives as loadSplashUrl or loadError, which may come before or after
        // permissions are settled.
        mPresenter.getSplashUrl(true);
        BadgeUtils.setCount(0, this);
    }

    /**
     * Back presses are ignored while the splash is showing.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * 加载启动广告成功
     */
    @Override
    public void loadSplashUrl() {
        isOk = 1;
        jumpToMain();
    }

    @Override
    public void loadError() {
        isOk = 2;
        jumpToMain();
    }

    @Override
    public void setPermission() {
        // If the permission is missing, the request result arrives through onPermissionsGranted or
        // onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            // Already have permission, do the thing
            isPermissions = true;
            jumpToMain();
        } else {
            // Do not have permissions, request them now
            requestPermissions(permissions, 1);
        }
    }

    @Override
    public void setPermissionError() {
        isPermissions = true;
        jumpToMain();
    }

    /**
     * Requests no permission; it only marks the permission step done so navigation can proceed.
     */
    private void checkUserPermissions() {

        isPermissions = true;
        jumpToMain();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Continues only when every permission in the array is among those granted.
        if (perms.containsAll(Arrays.asList(permissions))) {
            startTimer();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Denied (possibly permanently): remember when, then continue anyway
        if (EasyPermissions.somePermissionDenied(this, permissions) || EasyPermissions.somePermissionPermanentlyDenied(this, Arrays.asList(permissions))) {
            // Stores the time of the denial under "lastTime", then continues without the
            // permission.
            long timestamp = System.currentTimeMillis();
            SPUtils.getInstance().put(LAST_TIME, timestamp, true);
            startTimer();
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the settings screen continues regardless of the permission's state.
        if (requestCode == CODE_APP_SETTING) {
            EasyPermissions.hasPermissions(this, permissions);
            startTimer();
        }
    }

    private void startTimer() {
        isPermissions = true;
        jumpToMain();
    }

    @Override
    protected void initStatusBar() {
    }

    @Override
    protected boolean supportStateController() {
        return false;
    }

    /**
     * 权限与启动数据就绪后进入首页
     */
    private void jumpToMain() {
        // Example: permissions are done but isOk is still 0, so nothing happens until
        // loadSplashUrl sets 1 and calls here again. If isOk is 2, the data is requested again,
        // and each further failure calls loadError and retries.
        if (isPermissions) {
            if (isOk == 1) {
                // SDK initialisation happens only here, just before the main screen opens.
                App.getInstance().initSDK();
                Navigator.openMain(this);
                finish();
            } else if (isOk == 2) {
                mPresenter.getSplashUrl(false);
            }
        }
    }
}
