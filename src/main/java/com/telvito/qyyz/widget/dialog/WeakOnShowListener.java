/*
 * Passes onShow on to a listener kept only weakly. After the listener is collected, show events
 * are dropped.
 */
package com.telvito.qyyz.widget.dialog;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class WeakOnShowListener implements DialogInterface.OnShowListener {

  private final WeakReference<DialogInterface.OnShowListener> mRef;

  public WeakOnShowListener(DialogInterface.OnShowListener listener) {
    mRef = new WeakReference<>(listener);
  }

  @Override
  public void onShow(DialogInterface dialog) {
    // One read of the reference, so a collection between the check and the call cannot cause a
    // null dereference.
    DialogInterface.OnShowListener listener = mRef.get();
    if (listener != null) {
      listener.onShow(dialog);
    }
  }
}
