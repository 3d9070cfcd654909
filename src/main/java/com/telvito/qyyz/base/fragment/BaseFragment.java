/*
 * Builds the fragment's view from getLayoutId(). It can wrap that view in a status-bar container
 * and in a StatePlus state layer. It binds ButterKnife and, when enabled, registers with the
 * default EventBus, then runs both initEvents hooks before returning the view. The presenter-view
 * callbacks map onto StatePlus states (0 for data, 1 for loading, 3 for error) and onto a progress
 * dialog that is built on first use. onDestroyView undoes the setup in reverse: it resets the
 * state, closes the dialog, unregisters EventBus and releases the bindings.
 */
package com.telvito.qyyz.base.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.telvito.qyyz.R;
import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.utils.AppUtil;
import com.telvito.qyyz.widget.StatePlus;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.android.FragmentEvent;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;
import per.goweii.anylayer.dialog.DialogLayer;

public abstract class BaseFragment<T extends BaseContract.BasePresenter> extends PermissionFragment<T> {
    protected Activity mActivity;
    DialogLayer dialogLayer;
    private Unbinder unbinder;
    private StatePlus statePlus;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with attachToRoot false because the container attaches whatever view is
        // returned, which may be a wrapper around this layout.
        View contentView = inflater.inflate(getLayoutId(), container, false);
        // Tagged before any wrapping, so the tag stays on the inflated layout and not on the
        // status-bar or state wrappers.
        contentView.setTag("ContentView");
        if (supportStatusBar()) {
            // Each wrap step replaces contentView, so the later steps and the return value see the
            // outermost view.
            contentView = initStatusBar(contentView);
        }
        if (supportStateController()) {
            // The listener reacts only to state 3, the error state, by calling onReload; any other
            // state reported by a click is ignored.
            statePlus = new StatePlus();
            statePlus.setOnStateControllerListener(new StatePlus.OnStateControllerListener() {
                @Override
                public void onStateController(int state) {
                    switch (state) {
                        // 错误状态下点击重新加载
                        case 3:
                            onReload();
                            break;
                    }
                }
            });
            contentView = statePlus.init(contentView);
        }
        // Binding runs against the outermost view left by the wrap steps.
        unbinder = ButterKnife.bind(this, contentView);
        if (supportEventBus()) {
            //注册eventbus
            registerEventBus();
        }
        //初始化操作
        initEvents(contentView);
        // initEvents(View) runs before the no-argument initEvents, and both run before
        // onViewCreated calls initViews.
        initEvents();
        return contentView;
    }

    /**
     * 初始化布局
     */
    protected abstract int getLayoutId();

    /**
     * 获取的contentView可以进行toolbar的初始化等操作
     *
     * @param contentView
     */
    protected void initEvents(View contentView) {

    }

    /**
     * 在创建视图时执行的初始化
     */
    protected abstract void initEvents();

    public void initViews() {

    }


    protected View initStatusBar(View contentView) {
        return StatusBarPlus.setColor(contentView, Color.WHITE);
    }

    /**
     * The isRegistered check turns a second call into a no-op; EventBus would otherwise reject a
     * duplicate registration.
     */
    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    protected void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void toast(String msg) {
        // Showing a toast also closes the progress dialog.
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
        // statePlus stays null when supportStateController() returns false, so these state calls
        // then do nothing.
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
            statePlus.setState(3);
        }
    }

    @Override
    public <E> LifecycleTransformer<E> bindToLife() {
        // Rx streams bound through this end at DESTROY_VIEW, matching the view-scoped setup in
        // onCreateView.
        return this.bindUntilEvent(FragmentEvent.DESTROY_VIEW);
    }

    @Override
    public void jumpToLogin() {

    }

    @Override
    public void onReload() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // releaseEvents runs first so the state is reset and the dialog closed before EventBus and
        // the bindings are released.
        releaseEvents();
        if (supportEventBus()) {
            unregisterEventBus();
        }
        unbinder.unbind();
    }

    /**
     * 恢复数据状态并关闭加载框
     */
    protected void releaseEvents() {
        // Resetting to state 0 clears any loading or error layer left on the view that is going
        // away.
        onData();
        onDismiss();
    }

    protected boolean supportEventBus() {
        return false;
    }

    /**
     * The state layer is on by default; returning false skips the wrapping and leaves statePlus
     * null.
     */
    protected boolean supportStateController() {
        return true;
    }

    protected boolean supportStatusBar() {
        return false;
    }

    @Override
    public void onShow() {
        showDialog();
    }

    @Override
    public void onDismiss() {
        dismiss();
    }

    public void showDialog() {
        // The dialog is built once and reused; requireActivity() throws if the fragment is not
        // attached at that moment.
        if (dialogLayer == null) {
            dialogLayer = (DialogLayer) AnyLayer.dialog(requireActivity())
                    .contentView(R.layout.item_progressbar)
                    .gravity(Gravity.CENTER)
                    .cancelableOnTouchOutside(false)
                    .cancelableOnClickKeyBack(false)
                    .bindData(new Layer.DataBinder() {
                        @Override
                        public void bindData(@NonNull final Layer layer) {
                            // The loading GIF is loaded into ivLoad each time the layer binds its
                            // data.
                            Glide.with(requireActivity()).asGif().load(R.drawable.loading).into((ImageView) layer.getView(R.id.ivLoad));
                        }
                    });
        }
        dialogLayer.show();
    }

    public void dismiss() {
        // Does nothing until showDialog has built the dialog.
        if (dialogLayer != null) {
            dialogLayer.dismiss();
        }
    }

}
