package com.telvito.qyyz.ui.setting;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.qiyukf.unicorn.api.Unicorn;
import com.telvito.activity.MainNewActivity;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.fragment.BaseLazyLoadFragment;
import com.telvito.qyyz.contract.SettingFragmentContract;
import com.telvito.qyyz.entity.EvenBusMessage;
import com.telvito.qyyz.entity.SettingListEntity;
import com.telvito.qyyz.entity.event.HomeEvent;
import com.telvito.qyyz.entity.response.ByGoodsContEntity;
import com.telvito.qyyz.entity.response.LoginEntity;
import com.telvito.qyyz.entity.response.TreasureEntity;
import com.telvito.qyyz.presenter.SettingFragmentPresenter;
import com.telvito.qyyz.ui.adapter.SettListAdapter;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.util.DialogRouteUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的 (the fourth tab of MainNewActivity): the user's head image, name and level, the coin, box
 * and goods counts, and the service grid (SettListAdapter sections: 我的订单 with the pending-order
 * badges, 我的活动, 我的服务, 其它服务; SettListItemAdapter routes the item ids). Data is
 * reloaded each time the tab is shown or the screen comes back. Logged out, the header shows
 * "立即登录" and every tap that needs an account opens the login screen.
 */
public class SettingFragment extends BaseLazyLoadFragment<SettingFragmentPresenter> implements SettingFragmentContract.View {
    /**
     * SettingListEntity.ids of the sections: 0 我的订单, 1 我的活动 (built here), 2 我的服务, 3 其它服务.
     */
    private static final int SECTION_ORDER = 0;
    /**
     * Must equal the ids that buildSettingList gives the 我的活动 section.
     */
    private static final int SECTION_ACTIVITY = 1;
    /**
     * Item ids of the order shortcuts that carry a badge.
     */
    private static final int ORDER_WAIT_PAY = 1;
    private static final int ORDER_WAIT_DELIVER = 2;
    /**
     * Compared with the item ids in the 我的订单 section by setOrderBadges; a badge goes on only the
     * items with these ids.
     */
    private static final int ORDER_WAIT_RECEIVE = 3;

    private ImageView ivHead;
    private TextView tvName;
    private TextView tvPhone;
    private View layoutLevel;
    private ImageView ivLevel;
    private TextView tvLevel;
    private TextView tvCoin;
    private TextView tvBoxCount;
    private TextView tvGoodsCount;
    private View viewMessageRed;
    private SettListAdapter settListAdapter;
    private final List<SettingListEntity> settingList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initInjector() {
        mFragmentComponent.inject(this);
    }

    /**
     * Errors only toast: the page keeps the last data instead of an error cover.
     */
    @Override
    protected boolean supportStateController() {
        return false;
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        View bar = contentView.findViewById(R.id.bar);
        ViewGroup.LayoutParams params = bar.getLayoutParams();
        // A spacer view as tall as the status bar keeps the header below it.
        params.height = BarUtils.getStatusBarHeight();
        bar.setLayoutParams(params);
        ivHead = contentView.findViewById(R.id.ivHead);
        tvName = contentView.findViewById(R.id.tvName);
        tvPhone = contentView.findViewById(R.id.tvPhone);
        layoutLevel = contentView.findViewById(R.id.layoutLevel);
        ivLevel = contentView.findViewById(R.id.ivLevel);
        tvLevel = contentView.findViewById(R.id.tvLevel);
        tvCoin = contentView.findViewById(R.id.tvCoin);
        tvBoxCount = contentView.findViewById(R.id.tvBoxCount);
        tvGoodsCount = contentView.findViewById(R.id.tvGoodsCount);
        viewMessageRed = contentView.findViewById(R.id.viewMessageRed);
        int[] clickIds = {R.id.ivHead, R.id.tvName, R.id.layoutLevel, R.id.tvSettings, R.id.tvMessage,
                R.id.layoutCoin, R.id.layoutBox, R.id.layoutGoods};
        // Each of these ids must exist in the layout, or findViewById returns null and the call
        // throws.
        for (int id : clickIds) {
            contentView.findViewById(id).setOnClickListener(this);
        }

        // Cleared first so a rebuilt view does not add the sections twice; the switches are read
        // again from SPManager each time.
        settingList.clear();
        settingList.addAll(buildSettingList());
        // The adapter shares settingList, so setOrderBadges changes the shown items in place and
        // only needs to notify.
        settListAdapter = new SettListAdapter(settingList, item -> {
            // Only id 15 (商务合作) comes back here: it goes to customer service under that name.
            Navigator.openQiyukf(mActivity, "", item.getSettingName());
            return Unit.INSTANCE;
        });
        RecyclerView rvSetting = contentView.findViewById(R.id.rvSetting);
        rvSetting.setLayoutManager(new LinearLayoutManager(mActivity));
        rvSetting.setAdapter(settListAdapter);
        rvSetting.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // Logged out, a tap (not a scroll) on the grid opens login; the row gets a cancel
                // instead of its click.
                if (e.getActionMasked() != MotionEvent.ACTION_UP
                        || rv.getScrollState() != RecyclerView.SCROLL_STATE_IDLE
                        || UserManager.getInstance().isLogin()) {
                    return false;
                }
                Navigator.openLogin(mActivity);
                return true;
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        // The base registers only for the first view; a rebuilt view registers again here.
        registerEventBus();
    }

    /**
     * The sections of SettingListEntity plus 我的活动, whose entries follow the server switches
     * (check/version): 任务中心, 幸运转盘, 兑换中心, 我的团队, 心愿池, 添加福利官.
     */
    private List<SettingListEntity> buildSettingList() {
        SettingListEntity factory = new SettingListEntity();
        // list.add(1, ...) below needs a mutable list that already holds at least one section.
        List<SettingListEntity> list = factory.getSettingData();
        ArrayList<SettingListEntity.SettingItemEntity> activities = new ArrayList<>();
        if (SPManager.getIsEnableTaskCenter()) {
            activities.add(factory.new SettingItemEntity(R.drawable.ic_mission_go, "任务中心", 5, false));
        }
        if (SPManager.getIsEnableLuckyRoulette()) {
            activities.add(factory.new SettingItemEntity(R.drawable.icon_home_pop_roulette_go, "幸运转盘", 6, false));
        }
        if (SPManager.getIsEnableExchangeCoupon()) {
            activities.add(factory.new SettingItemEntity(R.drawable.ic_exchange_add, "兑换中心", 7, false));
        }
        // 我的团队 has no switch and is always listed.
        activities.add(factory.new SettingItemEntity(R.drawable.ic_mine_group, getString(R.string.text_mine_group), 16, false));
        if (SPManager.getSwitchWish()) {
            activities.add(factory.new SettingItemEntity(R.drawable.ic_mine_dream, getString(R.string.text_mine_dream), 17, false));
        }
        if (SPManager.getSwitchWxfl()) {
            activities.add(factory.new SettingItemEntity(R.drawable.ic_mine_welfare, getString(R.string.text_add_wechat), 4, false));
        }
        // After 我的订单, before 我的服务.
        list.add(1, new SettingListEntity("我的活动", 4, "", SECTION_ACTIVITY, activities));
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden tab does not reload here; onHiddenChanged reloads it when it is shown.
        if (!isHidden()) {
            refresh();
        }
    }

    /**
     * MainNewActivity switches tabs by hiding and showing them, which brings no onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onReload() {
        refresh();
    }

    private void refresh() {
        // The unread dot is read locally and changes at once; user data comes from the server.
        refreshMessageRed();
        // refresh can run before the presenter is set; then only the dot is updated.
        if (mPresenter != null) {
            mPresenter.getUserData();
        }
    }

    private void refreshMessageRed() {
        // Null before initView has run.
        if (viewMessageRed != null) {
            // The dot shows only for a logged-in user with at least one unread message.
            viewMessageRed.setVisibility(UserManager.getInstance().isLogin() && Unicorn.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClicks(View v) {
        int id = v.getId();
        if (id == R.id.tvMessage) {
            // openText sends a logged-out user to login itself.
            Navigator.openText(mActivity);
            return;
        }
        // The level row opens without the login check; setEmpty hides it while logged out.
        if (id == R.id.layoutLevel) {
            Navigator.openWelfare(mActivity);
            return;
        }
        // Every target below needs an account.
        if (!UserManager.getInstance().isLogin()) {
            Navigator.openLogin(mActivity);
            return;
        }
        if (id == R.id.ivHead) {
            Navigator.openChangeHeaderUrl(mActivity, ivHead);
        } else if (id == R.id.tvName) {
            Navigator.openChangeName(mActivity);
        } else if (id == R.id.tvSettings) {
            Navigator.openSetting(mActivity);
        } else if (id == R.id.layoutCoin) {
            // Coins are spent in the mall.
            showMainTab(1, MainNewActivity.MODE_SHOP);
        } else if (id == R.id.layoutBox || id == R.id.layoutGoods) {
            showMainTab(2, MainNewActivity.MODE_HG);
        }
    }

    /**
     * Switches the tab of the hosting main screen, or opens the main screen on that tab.
     */
    private void showMainTab(int index, int mode) {
        if (mActivity instanceof MainNewActivity) {
            ((MainNewActivity) mActivity).setTab(index);
        } else {
            Navigator.openMain(mActivity, mode);
        }
    }

    @Override
    public void setUserData(LoginEntity data) {
        // An answer that arrives before the views exist is dropped.
        if (data == null || tvName == null) {
            return;
        }
        if (!TextUtils.isEmpty(data.getHeaderUrl())) {
            ImageLoader.loadWithContext(mActivity, ivHead, data.getHeaderUrl());
        } else {
            ivHead.setImageResource(R.drawable.icon_head_image);
        }
        // Without a nickname the name line shows the formatted phone number; with no phone both
        // lines are blank.
        String phone = TextUtils.isEmpty(data.getPhone()) ? "" : FormatUtil.phoneNumber(data.getPhone());
        tvName.setText(TextUtils.isEmpty(data.getNickName()) ? phone : data.getNickName());
        tvPhone.setText(phone);
        // The stored balance shows until the treasure answer brings the current one.
        if (data.getAccountVo() != null) {
            tvCoin.setText(String.valueOf(data.getAccountVo().getFbCount()));
        }
    }

    @Override
    public void setUserTreasure(TreasureEntity data) {
        if (data == null || tvCoin == null) {
            return;
        }
        tvCoin.setText(String.valueOf(data.getFbCount()));
        tvBoxCount.setText(String.valueOf(data.getBoxCount()));
        tvGoodsCount.setText(String.valueOf(data.getGoodsCount()));
        // The mall reads the balance from the stored user.
        UserManager.getInstance().setCoin(data.getFbCount());
        // No level name hides the whole level row.
        if (TextUtils.isEmpty(data.getLevelName())) {
            layoutLevel.setVisibility(View.GONE);
        } else {
            layoutLevel.setVisibility(View.VISIBLE);
            tvLevel.setText(data.getLevelName());
            // An empty logo leaves the level image as it was.
            if (!TextUtils.isEmpty(data.getLevelLogo())) {
                ImageLoader.loadWithContext(mActivity, ivLevel, data.getLevelLogo());
            }
        }
    }

    /**
     * Pending-order counts: a badge on 待付款, 待发货 and 待收货 while the count is above 0.
     */
    @Override
    public void setOrderData(ByGoodsContEntity data) {
        if (data == null) {
            return;
        }
        // A count of 0 or less clears that badge.
        setOrderBadges(data.getWaitobligation() > 0, data.getWaitdeliver() > 0, data.getWaitreceive() > 0);
    }

    private void setOrderBadges(boolean waitPay, boolean waitDeliver, boolean waitReceive) {
        for (int i = 0; i < settingList.size(); i++) {
            SettingListEntity section = settingList.get(i);
            // Only the 我的订单 section is touched; i is also its adapter position, because the
            // adapter is built on settingList.
            if (section.getIds() != SECTION_ORDER || section.getData() == null) {
                continue;
            }
            for (SettingListEntity.SettingItemEntity item : section.getData()) {
                if (item.getId() == ORDER_WAIT_PAY) {
                    item.setShowRed(waitPay);
                } else if (item.getId() == ORDER_WAIT_DELIVER) {
                    item.setShowRed(waitDeliver);
                } else if (item.getId() == ORDER_WAIT_RECEIVE) {
                    item.setShowRed(waitReceive);
                }
            }
            if (settListAdapter != null) {
                settListAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Logged out (the presenter has cleared the stored user).
     */
    @Override
    public void setEmpty() {
        // Null before initView has run; nothing to clear yet.
        if (tvName == null) {
            return;
        }
        ivHead.setImageResource(R.drawable.icon_head_image);
        tvName.setText(R.string.text_login_immediately);
        tvPhone.setText("");
        layoutLevel.setVisibility(View.GONE);
        clearCounts();
        refreshMessageRed();
    }

    /**
     * A count request failed (or the token is no longer valid): the counts and badges are unknown.
     */
    @Override
    public void onErrors() {
        clearCounts();
        // A failure that also logged the user out resets the header as well.
        if (!UserManager.getInstance().isLogin()) {
            setEmpty();
        }
    }

    private void clearCounts() {
        if (tvCoin == null) {
            return;
        }
        tvCoin.setText("0");
        tvBoxCount.setText("0");
        tvGoodsCount.setText("0");
        // The badges are cleared with the counts, so an unknown state shows none.
        setOrderBadges(false, false, false);
    }

    @Override
    public void commitState() {
        toast(R.string.hint_commit_success);
    }

    @Override
    public void jumpToLogin() {
        Navigator.openLogin(mActivity);
    }

    /**
     * HomeEvent 8 comes from the 添加福利官 entry (SettListItemAdapter id 4): the WeChat welfare
     * officer QR code. HomeEvent 0 follows a login (MainNewActivity.loginSuccessful and
     * notifyChild): the shown tab reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeEvent(HomeEvent event) {
        // A hidden tab ignores the event; it reloads anyway when it is shown again.
        if (event == null || !isAdded() || isHidden()) {
            return;
        }
        if (event.getType() == HomeEvent.Type.WX_WELFARE_OFFICE_QRCODE) {
            DialogRouteUtil.getInstance().setWxWelfareOfficeQrcode(mActivity);
        } else if (event.getType() == 0) {
            refresh();
        }
    }

    /**
     * 110: the customer-service unread count changed (MainNewActivity's QiYu listener).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EvenBusMessage message) {
        // Only the QiYu unread message is handled; other messages are ignored.
        if (message != null && message.id == EvenBusMessage.QY_MESSAGE) {
            refreshMessageRed();
        }
    }
}
