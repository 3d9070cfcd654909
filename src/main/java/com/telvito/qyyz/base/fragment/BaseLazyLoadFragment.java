/*
 * Lazy-loading base fragment that keeps one root view across view recreation. It reduces lifecycle
 * calls and user-visible-hint changes to single visible or invisible transitions. disPatchFragment
 * is the only writer of currentVisibleState and drops repeated calls with the same value. It fires
 * onFragmentFirst once per view lifetime, then onFragmentVisble or onFragmentInVisible, and passes
 * the change on to matching child fragments. onStart, onResume, onPause and setUserVisibleHint
 * feed it, and onDestroyView resets the flags so the next view starts over. It shares
 * BaseFragment's state layer, progress dialog and EventBus handling, and throttles clicks to one
 * per second.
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

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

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

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;
import per.goweii.anylayer.dialog.DialogLayer;

public abstract class BaseLazyLoadFragment<T extends BaseContract.BasePresenter> extends PermissionFragment<T> implements View.OnClickListener {
    DialogLayer dialogLayer;

    /**
     * Minimum gap in milliseconds between two clicks that reach onClicks.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000; // 快速点击间隔
    protected Activity mActivity;
    /**
     * 判断是否是第一次加载数据
     */
    private boolean mIsFirstVisible = true;
    /**
     * rootView survives onDestroyView; it is null only before the first onCreateView.
     */
    View rootView;
    //做个标志位
    private boolean isViewCreated = false;
    /**
     * Last visibility sent through disPatchFragment, compared with each new value so duplicates
     * are dropped.
     */
    private boolean currentVisibleState = false;
    private Unbinder unbinder;
    private StatePlus statePlus;
    /**
     * Time of the last accepted click in System.currentTimeMillis() units; the starting 0 lets the
     * first click through.
     */
    private long lastClickTime = 0L;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The root view is inflated only once and returned again on later calls, so initView
        // runs only for the first view.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            rootView.setTag("ContentView");
            if (supportStatusBar()) {
                // Each wrap replaces rootView, so the kept view is the outermost wrapper.
                rootView = initStatusBar(rootView);
            }
            if (supportStateController()) {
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
                rootView = statePlus.init(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
            if (supportEventBus()) {
                //注册eventbus
                registerEventBus();
            }
            initView(rootView);
        } else {
            // On a reused root the bindings and the EventBus registration are made again because
            // onDestroyView released them, but initView is not repeated.
            unbinder = ButterKnife.bind(this, rootView);
            if (supportEventBus()) {
                registerEventBus();
            }
        }
        // Until this is set, setUserVisibleHint ignores changes, and onStart later dispatches
        // whatever hint is already stored.
        isViewCreated = true;
        return rootView;
    }

    /**
     * 初始化布局
     */
    public abstract int getLayoutId();

    /**
     * 根视图首次创建时调用，获取的contentView可以进行toolbar的初始化等操作
     *
     */
    public void initView(View contentView) {

    }

    public void initViews() {

    }


    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void toast(String msg) {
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
            statePlus.setState(3);
        }
    }

    @Override
    public void jumpToLogin() {

    }

    @Override
    public void onReload() {

    }

    /**
     * 恢复数据状态并关闭加载框
     */
    protected void releaseEvents() {
        onData();
        onDismiss();
    }

    @Override
    public void onDismiss() {
        dismiss();
    }

    @Override
    public <E> LifecycleTransformer<E> bindToLife() {
        // Streams bound here end at DESTROY rather than DESTROY_VIEW, so they outlive each view
        // while the fragment keeps rootView.
        return this.bindUntilEvent(FragmentEvent.DESTROY);
    }

    protected View initStatusBar(View contentView) {
        return StatusBarPlus.setColor(contentView, Color.WHITE);
    }

    protected boolean supportEventBus() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before the view exists are not dispatched; onStart reads
        // getUserVisibleHint() and dispatches then.
        if (!isViewCreated) {
            return;
        }
        if (isVisibleToUser && !currentVisibleState) {
            //变为可见且当前不是可见状态时，分发可见
            disPatchFragment(true);
        } else if (!isVisibleToUser && currentVisibleState) {
            // Only a change from visible to invisible is sent; repeated false hints leave the
            // state alone.
            disPatchFragment(false);
        }
    }


    @CallSuper
    @Override

    public void onShow() {
        showDialog();
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        //不要频繁加载可见或者不可见状态
        if (!isHidden() && getUserVisibleHint()) {
            // Called on every start, but disPatchFragment drops the call when the state is already
            // visible.
            disPatchFragment(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        if (!mIsFirstVisible) {//如果不是第一次启动，就判断是否在前台
            // Only after the first display, and only while not hidden, hint true and currently
            // marked invisible.
            if (!isHidden() && getUserVisibleHint() && !currentVisibleState) {
                disPatchFragment(true);
            }
        }
    }

    //不和ViewPager嵌套的情况下需要生命周期监听
    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
        // Pausing a shown, hinted-visible fragment reports it invisible, so that onResume can
        // report it visible again.
        if (!isHidden() && getUserVisibleHint()) {
            disPatchFragment(false);
        }
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //重置，这样在viewpager下可以保证每次都能进行储存的交替
        isViewCreated = false;
        // With mIsFirstVisible reset, onFragmentFirst fires again the next time the recreated view
        // becomes visible. With isViewCreated false, hint changes are ignored until onCreateView
        // runs again.
        mIsFirstVisible = true;
        releaseEvents();
        if (supportEventBus()) {
            unregisterEventBus();
        }
        // rootView is kept, but the bindings are released here and made again when onCreateView
        // returns the kept rootView.
        unbinder.unbind();
    }

    /**
     * 统一集中处理分发逻辑
     */
    public void disPatchFragment(boolean isVisibleToUser) {
        this.getClass().getSimpleName();
        //在切入切出或者配置变化的时候，有可能会被回调多次，这个时候，这里做了统一拦截
        if (currentVisibleState == isVisibleToUser) {
            return;
        }
        // The state is stored before any callback runs, so a nested call with the same value from
        // inside a callback returns early.
        currentVisibleState = isVisibleToUser;
        if (isVisibleToUser) {
            // On the first visible transition of a view lifetime, onFragmentFirst runs before
            // onFragmentVisble.
            if (mIsFirstVisible) {
                mIsFirstVisible = false;
                onFragmentFirst();
            }
            onFragmentVisble();
            // Children receive the change only after this fragment's own callback has run.
            dispatchChildFragmentVisibleState(true);
        } else {
            onFragmentInVisible();
            dispatchChildFragmentVisibleState(false);
        }
    }

    private void dispatchChildFragmentVisibleState(boolean state) {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            for (Fragment child : fragments) {
                // Only children of this type that are not hidden and have a true hint are told;
                // each child then applies its own duplicate check.
                if (child instanceof BaseLazyLoadFragment && !child.isHidden() && child.getUserVisibleHint()) {
                    ((BaseLazyLoadFragment) child).disPatchFragment(state);
                }
            }
        }
    }

    /**
     * 父Fragment存在且不可见时返回true
     */
    private boolean isParentFragmentVsible() {
        // The cast requires any parent fragment to be a BaseLazyLoadFragment; a parent of another
        // type throws ClassCastException.
        BaseLazyLoadFragment fragment = (BaseLazyLoadFragment) getParentFragment();
        return fragment != null && !fragment.getCurrentVisibleState();
    }

    /**
     * 获取当前Fragment的可见状态
     */

    private boolean getCurrentVisibleState() {
        return currentVisibleState;
    }

    /**
     * 第一次对用户可见的时候初始化数据
     */
    public void onFragmentFirst() {
    }


    /**
     * Fragment可视的时候调用
     */
    public void onFragmentVisble() {

    }

    /**
     * Fragment不可视的时候调用
     */
    public void onFragmentInVisible() {

    }

    @Override
    public void onClick(View v) {
        // Example: a click 400 ms after the last accepted one is dropped and leaves lastClickTime
        // unchanged; a click 1000 ms or more later goes through.
        if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        onClicks(v);
    }

    protected boolean supportStateController() {
        return true;
    }

    protected boolean supportStatusBar() {
        return false;
    }

    /**
     * 过滤快速重复点击后的点击回调
     */
    public void onClicks(View v) {

    }

    public void showDialog() {
        // The dialog is built once on first use and reused; requireActivity() throws if the
        // fragment is not attached.
        if (dialogLayer == null) {
            dialogLayer = (DialogLayer) AnyLayer.dialog(requireActivity())
                    .contentView(R.layout.item_progressbar)
                    .gravity(Gravity.CENTER)
                    .cancelableOnTouchOutside(false)
                    .cancelableOnClickKeyBack(false)
                    .bindData(new Layer.DataBinder() {
                        @Override
                        public void bindData(@NonNull final Layer layer) {
                            Glide.with(requireActivity()).asGif().load(R.drawable.loading).into((ImageView) layer.getView(R.id.ivLoad));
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
}
