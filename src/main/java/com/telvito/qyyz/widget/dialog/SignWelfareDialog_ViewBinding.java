/*
 * Fills SignWelfareDialog's five view fields from the inflated layout and connects its close
 * button to onViewClicked through a debouncing listener. unbind reverses this: it nulls those
 * fields on the dialog, detaches the listener and drops its own reference to the button. A second
 * call throws, because target is nulled the first time.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class SignWelfareDialog_ViewBinding implements Unbinder {
  private SignWelfareDialog target;

  /**
   * The close button has no field on the dialog, so it is held here only so that unbind can remove
   * its listener.
   */
  private View closeBtnView;

  @UiThread
  public SignWelfareDialog_ViewBinding(SignWelfareDialog target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing or the view has another type, for example a
    // dsw_progressBar that is not a ProgressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.dsw_progressBar, "field 'progressBar'", ProgressBar.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.dsw_pro_text, "field 'progressText'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.dsw_content, "field 'contentTv'", TextView.class);
    target.gradeImage = Utils.findRequiredViewAsType(source, R.id.gradeImage, "field 'gradeImage'", ImageView.class);
    // Bound as a plain View, so only the id's presence is checked, not the view's type.
    target.contentLayout = Utils.findRequiredView(source, R.id.dsw_content_layout, "field 'contentLayout'");
    View view;
    view = Utils.findRequiredView(source, R.id.dsw_close_btn, "method 'onViewClicked'");
    closeBtnView = view;
    // Debouncing keeps a double tap from running the close handler twice, because that handler
    // both notifies the listener and dismisses.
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
    // The local copy lets this.target be nulled first while the dialog's fields are still cleared
    // through it.
    SignWelfareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.progressText = null;
    target.contentTv = null;
    target.gradeImage = null;
    target.contentLayout = null;

    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
