package com.telvito.qyyz.ui.welfare;

import android.view.View;

import com.telvito.fragments.MemberCenterFrag;
import com.telvito.fragments.WelfareFrag;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.telvito.widget.TabHostLayout;

/**
 * 福利中心 (Navigator.openWelfare, from the mine tab): a bottom tab bar over the welfare page
 * (WelfareFrag: sign-in and daily tasks) and, while the level system is switched on
 * (SPManager.getSwitchLevel), the member centre (MemberCenterFrag: level cards, growth value and
 * privileges). Both pages draw their own title bar with a back button that closes this screen;
 * the welfare page opens first.
 */
public class WelfareActivity extends BaseActivity<BaseContract.BasePresenter<?>> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welfare;
    }

    @Override
    protected void initInjector() {
        // No presenter of its own: each page injects its presenter.
    }

    @Override
    protected boolean supportStateController() {
        // This screen only hosts the pages, so the base class shows no loading or empty states
        // here.
        return false;
    }

    @Override
    protected void initStatusBar() {
        // The pages draw under the status bar and pad themselves by its height.
        StatusBarPlus.setTransparent(this);
        StatusBarPlus.setStatusBarMode(this, true);
    }

    @Override
    protected void initEvents() {
        TabHostLayout thlWelfare = findViewById(R.id.thl_welfare);
        // Tabs appear in the order they are added, so the welfare page is always the first.
        thlWelfare.addTab(R.drawable.tab_welfare, "福利中心", new WelfareFrag());
        // Read once when the screen opens; a later change to the switch shows only after
        // reopening.
        boolean showMemberCenter = SPManager.getSwitchLevel();
        if (showMemberCenter) {
            thlWelfare.addTab(R.drawable.tab_mine, "会员中心", new MemberCenterFrag());
        }
        thlWelfare.commit(this);
        // A single page needs no tab bar.
        if (!showMemberCenter) {
            // The tab row and its divider both go, so a single page shows without an empty bar.
            thlWelfare.findViewById(R.id.rg_tab_host).setVisibility(View.GONE);
            thlWelfare.findViewById(R.id.view_divide).setVisibility(View.GONE);
        }
    }
}
