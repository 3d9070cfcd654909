/*
 * Binds MoreActivity's tvAction and rvBox by id from a source view, which defaults to the window's
 * decor view. unbind clears both fields and drops the target, and a second call throws
 * IllegalStateException.
 */
package com.telvito.qyyz.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class MoreActivity_ViewBinding implements Unbinder {
  private MoreActivity target;

  public MoreActivity_ViewBinding(MoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreActivity_ViewBinding(MoreActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is of another type.
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
    target.rvBox = Utils.findRequiredViewAsType(source, R.id.rvBox, "field 'rvBox'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoreActivity target = this.target;
    // Catches a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAction = null;
    target.rvBox = null;
  }
}
