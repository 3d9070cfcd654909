/*
 * Wires three clickable views in a NotifyDialog layout (the close area, the reject button and the
 * accept button) to the dialog's single onViewClicked handler. It keeps each view so that unbind
 * can detach the listeners later. The constructor expects the dialog's inflated root as source and
 * must run on the UI thread. After the first unbind, the target is cleared.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class NotifyDialog_ViewBinding implements Unbinder {
  private NotifyDialog target;

  private View layoutCloseView;

  private View btnRejectView;

  private View btnAcceptView;

  @UiThread
  public NotifyDialog_ViewBinding(NotifyDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so a layout missing any of these
    // ids fails at bind time. The string is only used in that error message.
    view = Utils.findRequiredView(source, R.id.layoutClose, "method 'onViewClicked'");
    layoutCloseView = view;
    // The debouncing listener suppresses rapid repeated taps. All three views share one handler,
    // so onViewClicked must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReject, "method 'onViewClicked'");
    btnRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAccept, "method 'onViewClicked'");
    btnAcceptView = view;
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
    // A second unbind throws here instead of calling setOnClickListener on the view fields that
    // were nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    layoutCloseView.setOnClickListener(null);
    layoutCloseView = null;
    btnRejectView.setOnClickListener(null);
    btnRejectView = null;
    btnAcceptView.setOnClickListener(null);
    btnAcceptView = null;
  }
}
