/*
 * Connects KillerActivity to its layout: it finds each annotated view by id in the given root and
 * stores it in the activity's fields. It also sets debounced click listeners on the back and share
 * views that forward to onViewClicked. unbind undoes all of this, and it may run only once per
 * instance.
 */
package com.telvito.qyyz.ui;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;
import com.google.android.material.tabs.TabLayout;

public class KillerActivity_ViewBinding implements Unbinder {
  private KillerActivity target;

  private View layoutBackView;

  private View ivShareView;

  /**
   * Uses the window's decor view as the root, so the activity's content must be set before this
   * runs.
   */
  public KillerActivity_ViewBinding(KillerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KillerActivity_ViewBinding(final KillerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is absent or has
    // another type, so a layout change shows up at bind time.
    target.tabDuration = Utils.findRequiredViewAsType(source, R.id.tabDuration, "field 'tabDuration'", TabLayout.class);
    target.vpKiller = Utils.findRequiredViewAsType(source, R.id.vpKiller, "field 'vpKiller'", ViewPager2.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.layoutTimer = Utils.findRequiredView(source, R.id.layoutTimer, "field 'layoutTimer'");
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tvMinute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tvSecond, "field 'tvSecond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutBack, "method 'onViewClicked'");
    // The clicked views are kept so unbind can remove their listeners.
    layoutBackView = view;
    // Debouncing drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'onViewClicked'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    KillerActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabDuration = null;
    target.vpKiller = null;
    target.tvState = null;
    target.layoutTimer = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;

    // Removing the listeners drops their references to the activity held by the views.
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
