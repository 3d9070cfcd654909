package com.telvito.qyyz.ui.setting;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.telvito.qyyz.R;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.ui.adapter.CouponPageAdapter;

/**
 * 我的优惠券: three CouponFragment pages (未使用, 已使用, 已过期) under tabs. The TYPE extra of
 * Navigator.openCoupon says whether coupons can be used from here (true from the mine tab, tasks
 * and dialogs; false from the order form's coupon list, where the coupons are only shown).
 */
public class CouponActivity extends BaseActivity<BaseContract.BasePresenter<?>> {
    public static final String TYPE = "TYPE";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initInjector() {
        // No presenter of its own: each page injects CouponPresenter.
    }

    @Override
    public String getTitles() {
        return getString(R.string.text_coupon);
    }

    @Override
    protected void initEvents() {
        // Without the extra, coupons are usable from this screen.
        boolean isOnClick = getIntent().getBooleanExtra(TYPE, true);
        // The array needs one title per coupon page, or titles[position] throws.
        String[] titles = getResources().getStringArray(R.array.arrayOfType);
        ViewPager2 vpCoupon = findViewById(R.id.vpCoupon);
        TabLayout tabCoupon = findViewById(R.id.tabCoupon);
        // Set before the mediator attaches, since attach reads the adapter to build the tabs.
        vpCoupon.setAdapter(new CouponPageAdapter(this, isOnClick));
        // Tab titles are matched by position, the same order CouponFragment maps to statuses.
        new TabLayoutMediator(tabCoupon, vpCoupon, true, true,
                (tab, position) -> tab.setText(titles[position])).attach();
    }
}
