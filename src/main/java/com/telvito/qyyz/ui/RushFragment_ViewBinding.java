/*
 * Connects RushFragment to its root view: it looks up the notify icon and the commodity list by
 * id, stores them in the fragment's fields, and sends icon clicks to onViewClicked, while unbind
 * releases them again.
 */
package com.telvito.qyyz.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class RushFragment_ViewBinding implements Unbinder {
  private RushFragment target;

  private View ivNotifyView;

  public RushFragment_ViewBinding(final RushFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the ivNotify field and its click handler, and castView then checks
    // that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.ivNotify, "field 'ivNotify' and method 'onViewClicked'");
    target.ivNotify = Utils.castView(view, R.id.ivNotify, "field 'ivNotify'", ImageView.class);
    ivNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvCommodity = Utils.findRequiredViewAsType(source, R.id.rvCommodity, "field 'rvCommodity'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RushFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNotify = null;
    target.rvCommodity = null;

    ivNotifyView.setOnClickListener(null);
    ivNotifyView = null;
  }
}
