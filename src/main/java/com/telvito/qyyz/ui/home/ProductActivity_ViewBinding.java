/*
 * Connects ProductActivity's annotated fields and click handler to the views of its layout, and
 * undoes that connection. The constructor looks up each view by id in the given root and assigns
 * it to the activity's field. It attaches debounced listeners to btnGet, layoutBack and btnOpen,
 * which all call onViewClicked. unbind nulls every field and detaches those listeners, after which
 * the binding cannot be used again.
 */
package com.telvito.qyyz.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class ProductActivity_ViewBinding implements Unbinder {
  private ProductActivity target;

  /**
   * The views that hold click listeners are kept here because unbind must clear their listeners
   * after the activity's fields are nulled; layoutBack and btnOpen have no activity field at all.
   */
  private View btnGetView;

  private View layoutBackView;

  private View btnOpenView;

  public ProductActivity_ViewBinding(ProductActivity target) {
    // Without an explicit root, the window's decor view is searched, so binding must happen after
    // the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public ProductActivity_ViewBinding(ProductActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is not in the layout,
    // so a missing view shows up at bind time rather than later as a null.
    target.layoutNested = Utils.findRequiredViewAsType(source, R.id.layoutNested, "field 'layoutNested'", NestedScrollView.class);
    target.layoutTool = Utils.findRequiredView(source, R.id.layoutTool, "field 'layoutTool'");
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
    // btnGet is both a field and a click target, so it is looked up once, cast to Button and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.btnGet, "field 'btnGet' and method 'onViewClicked'");
    target.btnGet = Utils.castView(view, R.id.btnGet, "field 'btnGet'", Button.class);
    btnGetView = view;
    // The debouncing listener drops a click that follows another before the first is processed,
    // which limits repeated requests from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tvCurrent, "field 'tvCurrent'", TextView.class);
    target.ivBox = Utils.findRequiredViewAsType(source, R.id.ivBox, "field 'ivBox'", ImageView.class);
    target.ivAnimation = Utils.findRequiredViewAsType(source, R.id.ivAnimation, "field 'ivAnimation'", ImageView.class);
    target.layoutPopup = Utils.findRequiredView(source, R.id.layoutPopup, "field 'layoutPopup'");
    target.tvPopup = Utils.findRequiredViewAsType(source, R.id.tvPopup, "field 'tvPopup'", TextView.class);
    target.ivDiscount = Utils.findRequiredViewAsType(source, R.id.ivDiscount, "field 'ivDiscount'", ImageView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, com.telvito.xxsc.R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.layoutTip = Utils.findRequiredView(source, R.id.layoutTip, "field 'layoutTip'");
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rvType, "field 'rvType'", RecyclerView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rvProduct, "field 'rvProduct'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layoutBack, "method 'onViewClicked'");
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOpen, "method 'onViewClicked'");
    btnOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductActivity target = this.target;
    // A second call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNested = null;
    target.layoutTool = null;
    target.tvAction = null;
    target.btnGet = null;
    target.tvCurrent = null;
    target.ivBox = null;
    target.ivAnimation = null;
    target.layoutPopup = null;
    target.tvPopup = null;
    target.ivDiscount = null;
    target.tvAmount = null;
    target.tvPrice = null;
    target.layoutTip = null;
    target.tvTip = null;
    target.rvType = null;
    target.rvProduct = null;

    // Listeners are removed so the views no longer reference the activity through the anonymous
    // listener classes.
    btnGetView.setOnClickListener(null);
    btnGetView = null;
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    btnOpenView.setOnClickListener(null);
    btnOpenView = null;
  }
}
