/*
 * Assigns rvType and rvProduct from the layout and routes taps on layoutClose to onViewClicked;
 * layoutClose has no field of its own. unbind nulls both lists, detaches the close listener and
 * throws if run a second time.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class GroupBoxListDialog_ViewBinding implements Unbinder {
  private GroupBoxListDialog target;

  private View layoutCloseView;

  public GroupBoxListDialog_ViewBinding(final GroupBoxListDialog target, View source) {
    this.target = target;

    target.rvType = Utils.findRequiredViewAsType(source, R.id.rvType, "field 'rvType'", RecyclerView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rvProduct, "field 'rvProduct'", RecyclerView.class);
    View view;
    // Throws if layoutClose is absent from the layout, naming onViewClicked in the message.
    view = Utils.findRequiredView(source, R.id.layoutClose, "method 'onViewClicked'");
    layoutCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupBoxListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvType = null;
    target.rvProduct = null;

    layoutCloseView.setOnClickListener(null);
    layoutCloseView = null;
  }
}
