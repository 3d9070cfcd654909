/*
 * Connects FeedbackActivity to its layout by finding each view by id under a source view, casting
 * it to the field's type and storing it in the activity's fields. The submit and back views also
 * get debouncing click listeners that forward to onViewClicked, which is where submit starts
 * validation and back closes the screen. unbind reverses all of this and may run only once per
 * binding.
 */
package com.telvito.qyyz.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Kept so unbind can detach the listener after the activity field has been cleared.
   */
  private View ivBackView;

  private View btnSubmitView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the search root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tvLength, "field 'tvLength'", TextView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
    target.etClient = Utils.findRequiredViewAsType(source, R.id.etClient, "field 'etClient'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.etContact, "field 'etContact'", EditText.class);
    target.etSerial = Utils.findRequiredViewAsType(source, R.id.etSerial, "field 'etSerial'", EditText.class);
    // The same view lookup both fills the btnSubmit field and receives the click listener.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selecttype = Utils.findRequiredViewAsType(source, R.id.selecttype, "field 'selecttype'", TextView.class);
    target.textBtn0 = Utils.findRequiredViewAsType(source, R.id.textBtn0, "field 'textBtn0'", TextView.class);
    target.textBtn1 = Utils.findRequiredViewAsType(source, R.id.textBtn1, "field 'textBtn1'", TextView.class);
    // The back view has no field in the activity; it is looked up only to attach its listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvLength = null;
    target.rvPic = null;
    target.etClient = null;
    target.etContact = null;
    target.etSerial = null;
    target.btnSubmit = null;
    target.selecttype = null;
    target.textBtn0 = null;
    target.textBtn1 = null;

    // Detaching the listeners drops their references to the activity along with the cleared
    // fields.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
