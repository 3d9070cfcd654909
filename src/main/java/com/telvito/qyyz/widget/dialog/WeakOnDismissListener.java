/*
 * Forwards onDismiss to a weakly held listener and does nothing once that listener is collected.
 */
package com.telvito.qyyz.widget.dialog;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class WeakOnDismissListener implements DialogInterface.OnDismissListener {

  private final WeakReference<DialogInterface.OnDismissListener> mRef;

  public WeakOnDismissListener(DialogInterface.OnDismissListener listener) {
    mRef = new WeakReference<>(listener);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // Taken into a local once so the null check and the call act on the same object.
    DialogInterface.OnDismissListener listener = mRef.get();
    if (listener != null) {
      listener.onDismiss(dialog);
    }
  }
}
