/*
 * Binds WelfarePrivilegeDialog's banner and indicator fields from the inflated layout and sends
 * close-button clicks to its OnClick method through a debouncing listener. unbind clears both
 * fields and removes the listener. It throws on a second call, because target is nulled the first
 * time.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public class WelfarePrivilegeDialog_ViewBinding implements Unbinder {
  private WelfarePrivilegeDialog target;

  private View closeBtnView;

  @UiThread
  public WelfarePrivilegeDialog_ViewBinding(WelfarePrivilegeDialog target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has another type, for example a
    // dwp_banner that is not a Banner.
    target.banner = Utils.findRequiredViewAsType(source, R.id.dwp_banner, "field 'banner'", Banner.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.dwp_indicator, "field 'circleIndicator'", CircleIndicator.class);
    View view;
    // The close button is not a field on the dialog, so it is held here only so that unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.dwp_close_btn, "method 'OnClick'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be nulled before the dialog's bound views are cleared through
    // it.
    WelfarePrivilegeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.circleIndicator = null;

    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
