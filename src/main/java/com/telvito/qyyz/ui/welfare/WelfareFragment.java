/*
 * Shows a welfare center screen: a user header, a growth-value line, a paged banner of level cards
 * with a matching tab strip, and a grid of level privileges. The first visible show, every resume,
 * pull-to-refresh and EventBus message id 3 all go through onReload, which asks the presenter for
 * data and passes 1 while isFirst is set. The presenter answers through loadWelfareCenterData,
 * which fills the header and privilege grid every time. It rebuilds the banner and tabs only when
 * isFirst survives or the level name or next-level amount changed since the last response. The
 * fields prefixed last, isFirst and mData carry that comparison state between responses.
 */
package com.telvito.qyyz.ui.welfare;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telvito.qyyz.R;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.fragment.BaseLazyLoadFragment;
import com.telvito.qyyz.contract.WelfareContract;
import com.telvito.qyyz.entity.EvenBusMessage;
import com.telvito.qyyz.entity.response.WelfareCenterEntity;
import com.telvito.qyyz.entity.response.WelfareLevelConfigEntity;
import com.telvito.qyyz.jk.OnSimpleRefreshLoadMoreListener;
import com.telvito.qyyz.presenter.WelfarePresenter;
import com.telvito.qyyz.ui.adapter.WelfareGradeBannerAdapter;
import com.telvito.qyyz.ui.adapter.WelfarePrivilegeAdapter;
import com.telvito.qyyz.utils.AppUtil;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.utils.Util;
import com.telvito.qyyz.utils.flow.LogUtils;
import com.telvito.qyyz.widget.dialog.WelfarePrivilegeDialog;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelfareFragment extends BaseLazyLoadFragment<WelfarePresenter> implements WelfareContract.View {
    @BindView(R.id.fw_scrollview)
    NestedScrollView scrollView;
    @BindView(R.id.fw_view_layout)
    View viewLayout;
    //   banner 层级
    @BindView(R.id.fw_grade_banner)
    ViewPager gradeBanner;
    @BindView(R.id.fw_grade_tabLayout)
    TabLayout gradeTabLayout;
    //    权益  列表
    @BindView(R.id.fw_privilege_list)
    RecyclerView privilegeList;
    @BindView(R.id.fw_refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set from the response's level rule link on every load. Stays null until the first load
     * arrives, so an early tap on the rule view only shows the failure toast.
     */
    private String growthRuleUrl;
    //    接口  加载数据
    @BindView(R.id.fw_user_icon)
    ImageView userIcon;
    @BindView(R.id.fw_user_name)
    TextView userName;
    @BindView(R.id.fw_growth_value)
    TextView growthValue;
    @BindView(R.id.fw_privilege_text)
    TextView privilegeText;
    /**
     * Level name from the previous response, normalised to "" so the equals check in
     * loadWelfareCenterData never runs on null.
     */
    private String lastLevelName;
    /**
     * Next-level amount from the previous response (0 when the response had none), compared with
     * the new amount to decide whether the banner must be rebuilt.
     */
    private int lastNextLevelPayMoney;
    /**
     * Login state as of the last response that carried a level list. It starts true, so the head
     * icon does nothing until a response says the user is logged out.
     */
    private boolean lastIsLogin = true;
    /**
     * Asks for a full banner rebuild and is sent to the presenter as 1. Cleared after a rebuild,
     * or earlier when the growth total has not changed since the last response.
     */
    private boolean isFirst=true;
    /**
     * Previous response, kept only so the next one can compare its growth total against it.
     */
    WelfareCenterEntity mData = null;
    public static WelfareFragment getInstance() {
        Bundle args = new Bundle();
        WelfareFragment fragment = new WelfareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_welfare;
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    /**
     * Runs once on the first visible show. It wires refresh and the grid, then starts the first
     * load with isFirst still true.
     */
    @Override
    public void onFragmentFirst() {
        super.onFragmentFirst();
        refreshLayout.setEnableLoadMore(false);
        // Load-more is disabled, so only the refresh callback is overridden. A pull forces a
        // rebuild request by setting isFirst first.
        refreshLayout.setOnRefreshLoadMoreListener(new OnSimpleRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isFirst=true;
                onReload();
            }
        });
        // Nested scrolling is off so the grid scrolls as part of the outer NestedScrollView
        // instead of on its own. The grid uses three columns.
        privilegeList.setNestedScrollingEnabled(false);
        privilegeList.setLayoutManager(new GridLayoutManager(mActivity, 3, RecyclerView.VERTICAL, false));
        onReload();
    }

    /**
     * Reloads on every resume, normally with isFirst already false, so the banner stays as it is
     * unless the level data changed.
     */
    @Override
    public void onResume() {
        super.onResume();
        onReload();
    }

    /**
     * Only message id 3 forces a full reload; null or other ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EvenBusMessage messageEvent) {
        if (messageEvent == null) return;
        if (messageEvent.id == 3) {
            isFirst = true;
            onReload();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterEventBus();
    }


    /**
     * Builds one banner page for a level: its card image at 343×140 dp, plus a status line. The
     * status line always describes the user's current level from data, not the page's own level.
     */
    private View getVpView(WelfareCenterEntity data, WelfareLevelConfigEntity mhLevelListBean, boolean isLastItem, boolean isTopLevel) {
        View vpView = LayoutInflater.from(mActivity).inflate(R.layout.item_welfare_growth_level, null);
        ImageView imageView = vpView.findViewById(R.id.iwgl_image);
        TextView textView = vpView.findViewById(R.id.iwgl_text);

        if (!TextUtils.isEmpty(mhLevelListBean.getLevelCard())) {
            ImageLoader.loadWithContext(requireContext(), imageView, mhLevelListBean.getLevelCard(), SizeUtils.dp2px(343), SizeUtils.dp2px(140), true);
        }

        // Login here is read from UserManager, while loadWelfareCenterData decides it from the
        // response's login name.
        if (!UserManager.getInstance().isLogin()) {
            textView.setText("提升等级解锁更多特权");
        } else {
            String thisLevelName;
            if (TextUtils.isEmpty(data.getThisLevelName())) {
                thisLevelName = "";
            } else {
                thisLevelName = data.getThisLevelName();
            }
            // With no next level to reach, the line drops the growth-needed part. That is the case
            // when the user is at the top level, or when this is the last page and it is marked as
            // the user's level.
            if (isTopLevel) {
                //当前是最高等级
                textView.setText("您当前是" + thisLevelName + "用户");
            } else if (isLastItem && mhLevelListBean.isMyLevel()) {
                textView.setText("您当前是" + thisLevelName + "用户");
            } else {
                textView.setText("您当前是" + thisLevelName + "用户，还需" + Util.getWelfareGrowthValue(data.getNextLevelPayMoney()) + "成长值解锁下一等级");
            }
        }
        return vpView;
    }

    /**
     * Builds the custom tab view for one level: a 25 dp logo and its name. The user's own level
     * gets dark bold text and every other level gets grey normal text.
     */
    private View getTabView(WelfareLevelConfigEntity mh) {
        View vpView = LayoutInflater.from(mActivity).inflate(R.layout.item_welfare_grade_tab, null);
        ImageView imageView = vpView.findViewById(R.id.iwgt_image);
        TextView textView = vpView.findViewById(R.id.iwgt_text);

        if (!TextUtils.isEmpty(mh.getLevelLogo())) {
            ImageLoader.loadWithContext(requireContext(), imageView, mh.getLevelLogo(), SizeUtils.dp2px(25), SizeUtils.dp2px(25), true);
        }
        if (mh.isMyLevel()) {
            textView.setTextColor(mActivity.getResources().getColor(R.color.color_1a1a1a));
            textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else {
            textView.setTextColor(mActivity.getResources().getColor(R.color.color_999999));
            textView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
        textView.setText(TextUtils.isEmpty(mh.getLevelName()) ? "" : mh.getLevelName());
        return vpView;
    }

    /**
     * The head zone opens login only when the last response said the user is logged out. The rule
     * view opens growthRuleUrl and stops with a toast if the link has not loaded yet.
     */
    @OnClick({R.id.fw_growth_value_rule, R.id.fw_head_icon_zone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fw_head_icon_zone:
                if (!lastIsLogin) {
                    Navigator.openLogin(mActivity);
                }
                break;
            case R.id.fw_growth_value_rule:
                if (TextUtils.isEmpty(growthRuleUrl)) {
                    toast("获取链接失败");
                    return;
                }
                Navigator.openWeb(mActivity, 8, growthRuleUrl);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initInjector() {
        mFragmentComponent.inject(this);
    }

    /**
     * A null response returns before any view or state is touched, so refresh is not finished on
     * that path.
     */
    @Override
    public void loadWelfareCenterData(WelfareCenterEntity data) {
        if (data == null) {
            return;
        }
        //成长值规则
        growthRuleUrl=data.getLevelRuleImage();
        // Login is judged only by a non-empty login name in the response.
        boolean isLogin = !TextUtils.isEmpty(data.getLoginName());
        if (TextUtils.isEmpty(data.getLoginName())) {
            userName.setText("登录/注册");
            growthValue.setText("登录后查看成长值");
            //图片
            userIcon.setImageResource(R.drawable.icon_head_image);
        } else {
            // Shows the stored nickname when one exists, otherwise the login name passed through
            // FormatUtil.phoneNumber.
            userName.setText((TextUtils.isEmpty(UserManager.getInstance().getUser().getNickName()) ? FormatUtil.phoneNumber(data.getLoginName()) :  UserManager.getInstance().getUser().getNickName()));
            growthValue.setText("成长值：" + data.getSumPayMoney());
            if (!TextUtils.isEmpty(data.getHeaderUrl())) {
                ImageLoader.loadWithContext(mActivity, userIcon, data.getHeaderUrl());
            }
        }
        List<WelfareLevelConfigEntity> mMhLevelList = data.getMhLevelList();
        if (TextUtils.isEmpty(lastLevelName)) {
            lastLevelName = "";
        }
        // Both fields are normalised before any comparison. A missing level name becomes "" and a
        // missing next-level amount becomes 0, so the != in the rebuild check can unbox without a
        // null.
        if (TextUtils.isEmpty(data.getThisLevelName())) {
            data.setThisLevelName("");
        }
        if (data.getNextLevelPayMoney()==null) {
            data.setNextLevelPayMoney(0);
        }
        if (mData!=null){
            LogUtils.d("------------" + mData.getSumPayMoney() + " -- " + data.getSumPayMoney());
        }else {
            LogUtils.d("------------+mData.getSumPayMoney() -- "+ data.getSumPayMoney());
        }
        // An unchanged growth total clears isFirst even after a refresh or event set it. Then only
        // a changed level name or amount rebuilds the banner. Example: previous total 120, new
        // total 120, level "V2", amount 80 in both: no rebuild. If the amount becomes 50, it
        // rebuilds.
        if (mData!=null){
            if (mData.getSumPayMoney().equals(data.getSumPayMoney())) {
                isFirst=false;
            }
        }
        if(!Util.isEmpty(mMhLevelList)){
            if (isFirst || !lastLevelName.equals(data.getThisLevelName()) || lastNextLevelPayMoney != data.getNextLevelPayMoney()) {
                setTopLevelUI(data, isLogin, mMhLevelList);
                isFirst = false;
            }
            // lastIsLogin is only updated when a level list came back, so an empty list keeps the
            // older login state for the head-icon click.
            lastIsLogin = isLogin;
        }
        lastLevelName = data.getThisLevelName();
        lastNextLevelPayMoney = data.getNextLevelPayMoney();

        // The banner and tabs are hidden whenever the list is empty or null, even if they were
        // built earlier.
        gradeBanner.setVisibility(Util.isEmpty(mMhLevelList) ? View.GONE : View.VISIBLE);
        gradeTabLayout.setVisibility(Util.isEmpty(mMhLevelList) ? View.GONE : View.VISIBLE);

        // A new adapter is set on each call with a non-empty list. With an empty list the old
        // adapter stays but the grid is hidden.
        List mhLevelConfigAwardVoList = data.getMhLevelConfigAwardVoList();
        if(!Util.isEmpty(mhLevelConfigAwardVoList)){
            WelfarePrivilegeAdapter adapter = new WelfarePrivilegeAdapter(mhLevelConfigAwardVoList);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The dialog receives the whole privilege list and the tapped index, so it can
                    // start at that item.
                    WelfarePrivilegeDialog welfarePrivilegeDialog = new WelfarePrivilegeDialog();
                    welfarePrivilegeDialog.setData(mhLevelConfigAwardVoList,position);
                    welfarePrivilegeDialog.show(getChildFragmentManager(), "WelfarePrivilegeDialog");
                }
            });
            privilegeList.setAdapter(adapter);
        }
        privilegeList.setVisibility(Util.isEmpty(mhLevelConfigAwardVoList) ? View.GONE : View.VISIBLE);
        privilegeText.setVisibility(Util.isEmpty(mhLevelConfigAwardVoList) ? View.GONE : View.VISIBLE);
        if (refreshLayout!=null){
            refreshLayout.finishRefresh();
        }
        // Stored last, so the next response is compared against this one.
        mData = data;
    }

    @Override
    public void onReload() {
        if (scrollView== null) return;
        mPresenter.getWelfareCenterData(isFirst?1:0);
    }

    /**
     * Rebuilds every banner page and tab from the level list and then selects one. It selects the
     * user's level when logged in and the last level when logged out. Example: levels [V1, V2, V3]
     * with current level V2 gives index 1 when logged in and index 2 when logged out.
     */
    private void setTopLevelUI(WelfareCenterEntity data, boolean isLogin, List<WelfareLevelConfigEntity> mMhLevelList) {
        List<View> viewList = new ArrayList<>();
        String lastItemLevelName = mMhLevelList.get(mMhLevelList.size() - 1).getLevelName();
        boolean isTopLevel = false;
        // Top level means the current level name equals the last list item's name. An empty last
        // name never counts.
        if (!TextUtils.isEmpty(lastItemLevelName) && lastItemLevelName.equals(data.getThisLevelName())) {
            isTopLevel = true;
        }
        int position = 0;
        for (int i = 0; i < mMhLevelList.size(); i++) {
            viewList.add(getVpView(data, mMhLevelList.get(i), i == (mMhLevelList.size() - 1), isTopLevel));
            // If several levels share the current name, the last match wins.
            if (isLogin && !TextUtils.isEmpty(data.getThisLevelName()) && data.getThisLevelName().equals(mMhLevelList.get(i).getLevelName())) {
                position = i;
            }
        }
        if (!isLogin) {//未登录默认显示最后一个item
            position = mMhLevelList.size()-1;
        }
        gradeBanner.setPageMargin(AppUtil.dp2px(mActivity, 12));
        gradeBanner.setAdapter(new WelfareGradeBannerAdapter(viewList));
        // A new listener is added on each rebuild, and it only logs the selected page.
        gradeBanner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                LogUtils.d("onPageSelected--  " + position);
            }
        });
        // setupWithViewPager builds the tabs from the adapter's pages, which were created here one
        // per level. So tab i gets the view for level i.
        gradeTabLayout.setupWithViewPager(gradeBanner);

        for (int i = 0; i < gradeTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = gradeTabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(getTabView(mMhLevelList.get(i)));
            }
        }

        int finalPosition = position;
        // Selection is posted so it runs after the new adapter and tabs are laid out.
        gradeTabLayout.post(new Runnable() {
            @Override
            public void run() {
                // Guards against the view being unbound before the posted task runs.
                if (gradeBanner== null)return;
                gradeBanner.setCurrentItem(finalPosition, false);
                TabLayout.Tab tabAt = gradeTabLayout.getTabAt(finalPosition);
                // requireNonNull throws if no tab exists at that index.
                Objects.requireNonNull(gradeTabLayout.getTabAt(finalPosition)).select();
                gradeTabLayout.selectTab(tabAt, false);
            }
        });
    }
}
