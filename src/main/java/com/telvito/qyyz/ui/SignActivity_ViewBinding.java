/*
 * Links SignActivity's annotated fields to views in its layout and sends clicks on the sign
 * button, close button and rule text to onViewClicked. The constructor looks up each required view
 * from the given root, assigns it to the target and attaches a listener. It also keeps its own
 * reference to each clicked view so that unbind can detach the listeners later. unbind nulls the
 * target's view fields and may run only once.
 */
package com.telvito.qyyz.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  /**
   * Held only so unbind can remove the listener; the close and rule views likewise have no field
   * on the activity.
   */
  private View immediatelySignView;

  private View closeView;

  private View ruleView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public SignActivity_ViewBinding(SignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception that names this field if the id is absent or the
    // view has another type.
    target.rvSign = Utils.findRequiredViewAsType(source, R.id.rv_sign_list, "field 'rvSign'", RecyclerView.class);
    // The sign button is both a bound field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_immediately_sign, "field 'ivSign' and method 'onViewClicked'");
    target.ivSign = Utils.castView(view, R.id.iv_immediately_sign, "field 'ivSign'", ImageView.class);
    immediatelySignView = view;
    // The debouncing listener filters rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.flyActionBar = Utils.findRequiredViewAsType(source, R.id.fly_action_bar, "field 'flyActionBar'", FrameLayout.class);
    target.tvContinuousSignDay = Utils.findRequiredViewAsType(source, R.id.tv_continuous_sign_day, "field 'tvContinuousSignDay'", TextView.class);
    // The close view is only a click source, so it is not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SignActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSign = null;
    target.ivSign = null;
    target.flyActionBar = null;
    target.tvContinuousSignDay = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    immediatelySignView.setOnClickListener(null);
    immediatelySignView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
  }
}
