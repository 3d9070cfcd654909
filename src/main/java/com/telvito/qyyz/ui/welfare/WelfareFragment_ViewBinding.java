/*
 * Binds WelfareFragment's annotated fields and click handler to views found by id in the inflated
 * layout. The constructor requires every listed view to exist. It assigns each one to the target
 * field and routes clicks on the rule view and the head zone to onViewClicked through a debouncing
 * listener. unbind clears all those fields and listeners. It can run only once.
 */
package com.telvito.qyyz.ui.welfare;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WelfareFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. It is nulled by unbind, which is how a second unbind is detected.
     */
    private WelfareFragment target;
    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View growthValueRuleView;
    private View headIconZoneView;

    /**
     * Each findRequired* call fails if the id is missing from source. The quoted field or method
     * name is only used in that error.
     */
    public WelfareFragment_ViewBinding(WelfareFragment target, View source) {
        this.target = target;

        View view;
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.fw_scrollview, "field 'scrollView'", NestedScrollView.class);
        target.viewLayout = Utils.findRequiredView(source, R.id.fw_view_layout, "field 'viewLayout'");
        target.gradeBanner = Utils.findRequiredViewAsType(source, R.id.fw_grade_banner, "field 'gradeBanner'", ViewPager.class);
        target.gradeTabLayout = Utils.findRequiredViewAsType(source, R.id.fw_grade_tabLayout, "field 'gradeTabLayout'", TabLayout.class);
        target.privilegeList = Utils.findRequiredViewAsType(source, R.id.fw_privilege_list, "field 'privilegeList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fw_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.userIcon = Utils.findRequiredViewAsType(source, R.id.fw_user_icon, "field 'userIcon'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.fw_user_name, "field 'userName'", TextView.class);
        target.growthValue = Utils.findRequiredViewAsType(source, R.id.fw_growth_value, "field 'growthValue'", TextView.class);
        target.privilegeText = Utils.findRequiredViewAsType(source, R.id.fw_privilege_text, "field 'privilegeText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fw_growth_value_rule, "method 'onViewClicked'");
        growthValueRuleView = view;
        // Both click views share onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fw_head_icon_zone, "method 'onViewClicked'");
        headIconZoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Throws on a second call. Nulling the fragment's fields is what makes its scrollView and
     * gradeBanner null checks stop work after the view is gone.
     */
    @Override
    public void unbind() {
        WelfareFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.scrollView = null;
        target.viewLayout = null;
        target.gradeBanner = null;
        target.gradeTabLayout = null;
        target.privilegeList = null;
        target.refreshLayout = null;
        target.userIcon = null;
        target.userName = null;
        target.growthValue = null;
        target.privilegeText = null;

        // Listeners are cleared before the references are dropped so the views no longer call back
        // into the fragment.
        growthValueRuleView.setOnClickListener(null);
        growthValueRuleView = null;
        headIconZoneView.setOnClickListener(null);
        headIconZoneView = null;
    }
}
