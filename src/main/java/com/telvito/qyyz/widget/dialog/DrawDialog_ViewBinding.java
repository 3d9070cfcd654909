/*
 * Connects DrawDialog to its layout. The constructor finds each view in source, stores it in the
 * matching field, and routes ivAuto and ivClose clicks to onViewClicked; unbind later clears those
 * fields and listeners.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class DrawDialog_ViewBinding implements Unbinder {
  private DrawDialog target;

  private View autoView;

  private View closeView;

  public DrawDialog_ViewBinding(final DrawDialog target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // field or method in that error.
    target.rvDraw = Utils.findRequiredViewAsType(source, R.id.rvDraw, "field 'rvDraw'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivAuto, "field 'ivAuto' and method 'onViewClicked'");
    target.ivAuto = Utils.castView(view, R.id.ivAuto, "field 'ivAuto'", ImageView.class);
    autoView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a double tap does not send claim-all twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tvChoose, "field 'tvChoose'", TextView.class);
    target.tvUniversal = Utils.findRequiredViewAsType(source, R.id.tvUniversal, "field 'tvUniversal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DrawDialog target = this.target;
    // A second unbind throws instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDraw = null;
    target.ivAuto = null;
    target.tvChoose = null;
    target.tvUniversal = null;

    // Listeners are removed too, since they hold the dialog and could call onViewClicked after its
    // fields were nulled.
    autoView.setOnClickListener(null);
    autoView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
