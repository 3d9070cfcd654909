/*
 * Dialog subclass whose cancel, dismiss and show setters hand the platform a wrapper holding the
 * listener only weakly. The dialog keeps only the wrapper strongly, so the caller must hold its
 * own reference to the listener. Otherwise the listener can be garbage-collected and its event
 * silently skipped.
 */
package com.telvito.qyyz.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

// 监听器均以弱引用包装后再交给 Dialog
public class WeakDialog extends Dialog {
  public WeakDialog(Context context) {
    super(context);
  }

  public WeakDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  public WeakDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }

  @Override
  public void setOnCancelListener(OnCancelListener listener) {
    super.setOnCancelListener(Weak.proxy(listener));
  }

  @Override
  public void setOnDismissListener(OnDismissListener listener) {
    super.setOnDismissListener(Weak.proxy(listener));
  }

  @Override
  public void setOnShowListener(OnShowListener listener) {
    super.setOnShowListener(Weak.proxy(listener));
  }
}
