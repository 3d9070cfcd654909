/*
 * Wires CouponDialog to its layout. It looks up rvCoupon and ivAuto, and gives ivAuto and ivClose
 * debouncing listeners that forward to onViewClicked. unbind clears both fields and both
 * listeners, and it may run only once.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class CouponDialog_ViewBinding implements Unbinder {
  private CouponDialog target;

  private View ivAutoView;

  private View ivCloseView;

  public CouponDialog_ViewBinding(CouponDialog target, View source) {
    this.target = target;

    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rvCoupon, "field 'rvCoupon'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivAuto, "field 'ivAuto' and method 'onViewClicked'");
    // ivAuto is looked up once as a plain view for its click listener and then cast for the
    // dialog's ImageView field.
    target.ivAuto = Utils.castView(view, R.id.ivAuto, "field 'ivAuto'", ImageView.class);
    ivAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CouponDialog target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCoupon = null;
    target.ivAuto = null;

    ivAutoView.setOnClickListener(null);
    ivAutoView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
