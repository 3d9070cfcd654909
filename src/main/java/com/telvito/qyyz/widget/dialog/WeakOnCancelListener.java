/*
 * Forwards onCancel to a listener held only through a WeakReference. Once that listener is
 * collected the call does nothing, so the wrapper never keeps the listener alive.
 */
package com.telvito.qyyz.widget.dialog;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class WeakOnCancelListener implements DialogInterface.OnCancelListener {

  private final WeakReference<DialogInterface.OnCancelListener> mRef;

  public WeakOnCancelListener(DialogInterface.OnCancelListener listener) {
    mRef = new WeakReference<>(listener);
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    // Read once into a local so the referent cannot be cleared between the null check and the
    // call.
    DialogInterface.OnCancelListener mListener = mRef.get();
    if (mListener != null) {
      mListener.onCancel(dialog);
    }
  }
}
