/*
 * Fills RushDialog's two RecyclerView fields from the inflated layout and routes clicks on the
 * close area to onViewClicked. unbind nulls those fields and removes the listener again. The
 * fields stay null until this constructor has run, and a second unbind throws.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class RushDialog_ViewBinding implements Unbinder {
  private RushDialog target;

  private View layoutCloseView;

  @UiThread
  public RushDialog_ViewBinding(RushDialog target, View source) {
    this.target = target;

    // Throws if the id is missing or if the view found is not a RecyclerView.
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rvType, "field 'rvType'", RecyclerView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rvProduct, "field 'rvProduct'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layoutClose, "method 'onViewClicked'");
    layoutCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the field can be nulled before the dialog's bound views are
    // cleared through the local.
    RushDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvType = null;
    target.rvProduct = null;

    layoutCloseView.setOnClickListener(null);
    layoutCloseView = null;
  }
}
