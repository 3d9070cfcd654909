/*
 * Holds the shared setup of the app's single-layout screens. onCreate runs a fixed sequence:
 * orientation, a hook that may finish the activity, layout inflation wrapped by StatePlus, title
 * bar, view binding, status bar, presenter injection and attach, optional EventBus registration,
 * then the subclass's initEvents and a posted render callback. The BaseView methods map presenter
 * signals onto StatePlus states and a lazily built loading dialog. onDestroy resets the state and
 * dialog, unregisters, unbinds, then lets DaggerActivity detach the presenter.
 */
package com.telvito.qyyz.base.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.utils.AppUtil;
import com.telvito.qyyz.widget.StatePlus;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.android.ActivityEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;
import per.goweii.anylayer.dialog.DialogLayer;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base for activities that own one layout: it wraps the layout with an optional state controller,
 * binds ButterKnife views, fills the shared title bar (layoutBack, tvAction), injects and attaches
 * the presenter, and drives a shared loading dialog. Views whose layout sets
 * android:onClick="onClick" reach onClicks, with fast repeated clicks dropped.
 */
public abstract class BaseActivity<T extends BaseContract.BasePresenter> extends DaggerActivity<T>
        implements View.OnClickListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    /**
     * Minimum gap in milliseconds between two clicks that both reach onClicks.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    protected Activity mActivity;
    /**
     * Null until the first showDialog, so a dismiss before that does nothing.
     */
    DialogLayer dialogLayer;
    private Unbinder unbinder;
    private StatePlus statePlus;
    /**
     * Time of the last accepted click; starting at 0 lets the first click through.
     */
    private long lastClickTime = 0L;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate builds mActivityComponent in DaggerActivity, which initInjector below
        // needs.
        super.onCreate(savedInstanceState);
        mActivity = this;
        setScreenOrientation();
        initBeforeBindLayout();
        // initBeforeBindLayout may close the screen (a second splash over a running task).
        if (isFinishing()) {
            return;
        }
        // Inflated with no parent, so the root's XML layout params are not applied; StatePlus may
        // then wrap it before it becomes the content view.
        View contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        if (supportStateController()) {
            statePlus = new StatePlus();
            statePlus.setOnStateControllerListener(new StatePlus.OnStateControllerListener() {
                @Override
                public void onStateController(int state) {
                    // 错误状态下点击重新加载
                    if (state == 3) {
                        onReload();
                    }
                }
            });
            // init returns the view to show, which replaces the inflated layout as the content.
            contentView = statePlus.init(contentView);
        }
        setContentView(contentView);
        // Looks views up itself, so it needs only setContentView to have run, not ButterKnife.
        initTitle();
        // Binding needs the content view set; the Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        initStatusBar();
        // initInjector must fill mPresenter before attachView, which skips a null presenter.
        initInjector();
        attachView();
        if (supportEventBus()) {
            registerEventBus();
        }
        initEvents();
        // Posting defers onRenderFinish to a later main-thread turn instead of running it inside
        // onCreate.
        getWindow().getDecorView().post(this::onRenderFinish);
    }

    /**
     * 初始化布局
     */
    protected abstract int getLayoutId();

    /**
     * 在绑定布局之后执行的初始化
     */
    protected abstract void initEvents();

    /**
     * Runs before the layout is set, e.g. for window features.
     */
    protected void initBeforeBindLayout() {

    }

    protected void setScreenOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    protected void initStatusBar() {
        StatusBarPlus.setStatusBarMode(this, true);
    }

    /**
     * Called once after the first frame of the screen is laid out.
     */
    public void onRenderFinish() {

    }

    /**
     * The title shown in the shared title bar (tvAction); an empty title keeps the layout's text.
     */
    public String getTitles() {
        return "";
    }

    private void initTitle() {
        View back = findViewById(R.id.layoutBack);
        if (back != null) {
            // The back arrow goes through onBackPressed, so a subclass override of it handles both
            // the arrow and the system back.
            back.setOnClickListener(v -> onBackPressed());
        }
        TextView title = findViewById(R.id.tvAction);
        // getTitles is called twice here, so an override should return the same text each time.
        if (title != null && !TextUtils.isEmpty(getTitles())) {
            title.setText(getTitles());
        }
    }

    @Override
    public void onClick(View v) {
        // Only accepted clicks move lastClickTime: taps at 0, 900 and 1800 ms deliver the first
        // and third, since 900 is under 1000 and 1800 is not.
        if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        onClicks(v);
    }

    /**
     * 过滤快速重复点击后的点击回调
     */
    public void onClicks(View v) {

    }

    protected void registerEventBus() {
        // The check makes repeated calls harmless; EventBus.register throws when the class has no
        // @Subscribe methods, so a subclass enabling supportEventBus needs at least one.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected boolean supportEventBus() {
        return false;
    }

    protected boolean supportStateController() {
        // On by default; a subclass returning false leaves statePlus null, and onData, onLoad and
        // onError then do nothing.
        return true;
    }

    @Override
    public void toast(String msg) {
        // Showing a message also closes the loading dialog, so a presenter's failure message ends
        // the wait.
        AppUtil.getInstance().showToast(msg);
        dismiss();
    }

    @Override
    public void toast(int msgID) {
        AppUtil.getInstance().showToast(msgID);
        dismiss();
    }

    @Override
    public void onData() {
        if (statePlus != null) {
            statePlus.setState(0);
        }
    }

    @Override
    public void onLoad() {
        if (statePlus != null) {
            statePlus.setState(1);
        }
    }

    @Override
    public void onError() {
        if (statePlus != null) {
            // This is the state the StatePlus listener answers with onReload.
            statePlus.setState(3);
        }
    }

    @Override
    public void onReload() {

    }

    @Override
    public void onShow() {
        showDialog();
    }

    @Override
    public void onDismiss() {
        dismiss();
    }

    @Override
    public <E> LifecycleTransformer<E> bindToLife() {
        // Rx streams composed with this transformer end at onDestroy.
        return this.bindUntilEvent(ActivityEvent.DESTROY);
    }

    @Override
    public void jumpToLogin() {
        Navigator.openLogin(this);
    }

    public void showDialog() {
        // No dialog is built or shown once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        if (dialogLayer == null) {
            // Built once and reused; it can't be closed by outside taps or back, so only dismiss()
            // ends it, and the GIF is loaded into ivLoad when the layer binds its view.
            dialogLayer = (DialogLayer) AnyLayer.dialog(this)
                    .contentView(R.layout.item_progressbar)
                    .gravity(Gravity.CENTER)
                    .cancelableOnTouchOutside(false)
                    .cancelableOnClickKeyBack(false)
                    .bindData(new Layer.DataBinder() {
                        @Override
                        public void bindData(@NonNull final Layer layer) {
                            Glide.with(mActivity).asGif().load(R.drawable.loading).into((ImageView) layer.getView(R.id.ivLoad));
                        }
                    });
        }
        dialogLayer.show();
    }

    public void dismiss() {
        if (dialogLayer != null) {
            dialogLayer.dismiss();
        }
    }

    /**
     * 恢复数据状态并关闭加载框
     */
    protected void releaseEvents() {
        onData();
        onDismiss();
    }

    @Override
    protected void onDestroy() {
        // releaseEvents runs first, while the views and dialog still exist; DaggerActivity
        // detaches the presenter in super.onDestroy, last.
        releaseEvents();
        if (supportEventBus()) {
            unregisterEventBus();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which reports back to this activity through the
        // four callbacks below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }
}
