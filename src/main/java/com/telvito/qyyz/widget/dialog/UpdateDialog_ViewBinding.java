/*
 * Connects UpdateDialog's views from the inflated layout. It binds three view fields and routes
 * clicks on the close icon and the update image to onViewClicked, which tells them apart by id.
 * unbind clears the fields on the dialog and removes both listeners, and it may run only once.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  private View ivCloseView;

  private View ivUpdateView;

  @UiThread
  public UpdateDialog_ViewBinding(UpdateDialog target, View source) {
    this.target = target;

    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tvUpdate, "field 'tvUpdate'", TextView.class);
    View view;
    // ivClose is both a field and a click source, so it is looked up once and then cast. castView
    // throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    // ivUpdate has only a click binding and no field on the dialog. It is kept here only so that
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ivUpdate, "method 'onViewClicked'");
    ivUpdateView = view;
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
    UpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three bound fields exist on the dialog. ivUpdate was never stored there, so it is
    // cleared only through ivUpdateView.
    target.tvUpdate = null;
    target.ivClose = null;
    target.tvVersion = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivUpdateView.setOnClickListener(null);
    ivUpdateView = null;
  }
}
