/*
 * Connects SecActivity to its views. The constructor looks up the seven views the activity uses by
 * id and assigns them to its fields. It sends clicks on both the back icon and the pay button to
 * the same onViewClicked, which tells them apart by id. unbind reverses each of these steps.
 */
package com.telvito.qyyz.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class SecActivity_ViewBinding implements Unbinder {
  private SecActivity target;

  private View ivBackView;

  private View btnPayView;

  /**
   * Using the decor view as the root lets the lookups find any view in the activity's window.
   */
  public SecActivity_ViewBinding(SecActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if its id is missing from the layout, so every one of these
   * views must exist in activity_sec; the AsType variants also check the view's type, such as
   * WebView for tvRemind.
   */
  public SecActivity_ViewBinding(final SecActivity target, View source) {
    this.target = target;

    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
    target.ivBox = Utils.findRequiredViewAsType(source, R.id.ivBox, "field 'ivBox'", ImageView.class);
    target.tvBox = Utils.findRequiredViewAsType(source, R.id.tvBox, "field 'tvBox'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvPositive = Utils.findRequiredViewAsType(source, R.id.tvPositive, "field 'tvPositive'", TextView.class);
    target.tvNegative = Utils.findRequiredViewAsType(source, R.id.tvNegative, "field 'tvNegative'", TextView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tvRemind, "field 'tvRemind'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on back or pay
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id comes from com.telvito.xxsc.R and must match the case SecActivity switches on, or the
    // click does nothing.
    view = Utils.findRequiredView(source, com.telvito.xxsc.R.id.btnPay, "method 'onViewClicked'");
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SecActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAction = null;
    target.ivBox = null;
    target.tvBox = null;
    target.tvCount = null;
    target.tvPositive = null;
    target.tvNegative = null;
    target.tvRemind = null;

    // Clearing the listeners means the views no longer hold the anonymous listeners, which in turn
    // hold the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
