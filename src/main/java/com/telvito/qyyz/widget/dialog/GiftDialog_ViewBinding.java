/*
 * Finds the reward text, icon and close views for GiftDialog and sends clicks on close and on
 * iv_take_award to onViewClicked. The take-award button has no field in the dialog, so only this
 * class keeps it, in order to detach its listener in unbind.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class GiftDialog_ViewBinding implements Unbinder {
  private GiftDialog target;

  private View closeView;

  private View takeAwardView;

  public GiftDialog_ViewBinding(final GiftDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing; the quoted text names the field or method in the
    // error.
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_award_name, "field 'tvGift'", TextView.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_award_icon, "field 'ivGift'", ImageView.class);
    View view;
    // close is looked up through the com.telvito.xxsc resource class, while the other ids use
    // com.telvito.qyyz.
    view = Utils.findRequiredView(source, com.telvito.xxsc.R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = view;
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Repeat taps are ignored until the main thread has handled the current one.
    view = Utils.findRequiredView(source, R.id.iv_take_award, "method 'onViewClicked'");
    takeAwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GiftDialog target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGift = null;
    target.ivGift = null;
    target.close = null;

    closeView.setOnClickListener(null);
    closeView = null;
    takeAwardView.setOnClickListener(null);
    takeAwardView = null;
  }
}
