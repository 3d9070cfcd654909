/*
 * Static factories that wrap each kind of dialog listener in a holder keeping only a weak
 * reference to it. The argument's declared type picks the overload.
 */
package com.telvito.qyyz.widget.dialog;

import android.content.DialogInterface;

public class Weak {

  public static WeakOnCancelListener proxy(DialogInterface.OnCancelListener onCancelListener) {
    return new WeakOnCancelListener(onCancelListener);
  }

  public static WeakOnDismissListener proxy(DialogInterface.OnDismissListener onDismissListener) {
    return new WeakOnDismissListener(onDismissListener);
  }

  public static WeakOnShowListener proxy(DialogInterface.OnShowListener mWeakOnShowListener) {
    return new WeakOnShowListener(mWeakOnShowListener);
  }
}
