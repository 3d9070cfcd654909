/*
 * Binds MainActivity's pager, tab bar, tab containers and the lists of tab icons and labels by id,
 * and points the four tab containers' clicks at onViewClicked, which switches pages. Every lookup
 * is required and fails on a missing id, so the layout must contain all of them when the binding
 * is built. unbind clears the activity's fields and detaches the four click listeners, and it may
 * run only once.
 */
package com.telvito.qyyz.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The four tab containers are kept here so unbind can detach their listeners; layoutMall and
   * layoutSetting have no field on the activity.
   */
  private View layoutHomeView;

  private View layoutWelfareView;

  private View layoutMallView;

  private View layoutSettingView;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vpContainer, "field 'vpContainer'", ViewPager2.class);
    // Home and welfare are bound both as fields, which initEvents hides when HOME_TAB is off, and
    // as click targets.
    view = Utils.findRequiredView(source, R.id.layoutHome, "field 'layoutHome' and method 'onViewClicked'");
    target.layoutHome = view;
    layoutHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tabLayout is resolved from com.telvito.xxsc.R, a different resource package from the other ids.
    target.tabLayout = Utils.findRequiredViewAsType(source, com.telvito.xxsc.R.id.tabLayout, "field 'tabLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layoutWelfare, "field 'layoutWelfare' and method 'onViewClicked'");
    target.layoutWelfare = view;
    layoutWelfareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Mall and setting are bound only as click targets.
    view = Utils.findRequiredView(source, R.id.layoutMall, "method 'onViewClicked'");
    layoutMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSetting, "method 'onViewClicked'");
    layoutSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Argument order sets list order (home, mall, welfare, setting), which must match the pager's
    // page indices 0 to 3 used by modifyState.
    target.tabImageList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ivHome, "field 'tabImageList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivMall, "field 'tabImageList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivWelfare, "field 'tabImageList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivSetting, "field 'tabImageList'", ImageView.class));
    // Built in the same order as tabImageList, so one index refers to one tab in both lists.
    target.tabTextList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tvHome, "field 'tabTextList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvMall, "field 'tabTextList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvWelfare, "field 'tabTextList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvSetting, "field 'tabTextList'", TextView.class));
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContainer = null;
    target.layoutHome = null;
    target.tabLayout = null;
    target.layoutWelfare = null;
    target.tabImageList = null;
    target.tabTextList = null;

    // Detaching listeners through the views held here drops their references back to the activity
    // after its fields are already null.
    layoutHomeView.setOnClickListener(null);
    layoutHomeView = null;
    layoutWelfareView.setOnClickListener(null);
    layoutWelfareView = null;
    layoutMallView.setOnClickListener(null);
    layoutMallView = null;
    layoutSettingView.setOnClickListener(null);
    layoutSettingView = null;
  }
}
