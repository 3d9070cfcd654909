/*
 * Connects PaymentActivity's view fields to views in its layout and wires the back button to
 * onViewClicked, following ButterKnife's Unbinder contract. The constructor looks up each view by
 * id and writes it into the activity's package-private fields, so it must run after the layout is
 * set. unbind reverses this: it clears every field and the back button listener, and it may be
 * called only once.
 */
package com.telvito.qyyz.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  /**
   * Kept only so unbind can remove the listener set in the constructor.
   */
  private View backView;

  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is absent or the view has
    // the wrong type.
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.layoutInformation = Utils.findRequiredView(source, R.id.layoutInformation, "field 'layoutInformation'");
    target.tvBuild = Utils.findRequiredViewAsType(source, R.id.tvBuild, "field 'tvBuild'", TextView.class);
    target.layoutGet = Utils.findRequiredView(source, R.id.layoutGet, "field 'layoutGet'");
    target.tvGet = Utils.findRequiredViewAsType(source, R.id.tvGet, "field 'tvGet'", TextView.class);
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.ivOrder, "field 'ivOrder'", ImageView.class);
    target.tvMall = Utils.findRequiredViewAsType(source, R.id.tvMall, "field 'tvMall'", TextView.class);
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.ivOpen, "field 'ivOpen'", ImageView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tvStock, "field 'tvStock'", TextView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tvHome, "field 'tvHome'", TextView.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.ivHome, "field 'ivHome'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    // A second unbind throws instead of clearing things again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released with the activity.
    target.tvAction = null;
    target.tvState = null;
    target.layoutInformation = null;
    target.tvBuild = null;
    target.layoutGet = null;
    target.tvGet = null;
    target.ivOrder = null;
    target.tvMall = null;
    target.ivOpen = null;
    target.tvStock = null;
    target.tvHome = null;
    target.ivHome = null;

    // The listener is cleared before the reference is dropped, since the view itself may outlive
    // this object.
    backView.setOnClickListener(null);
    backView = null;
  }
}
