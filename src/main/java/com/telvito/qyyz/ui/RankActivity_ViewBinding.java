/*
 * Connects RankActivity to its layout: the constructor looks up the rank list and rank label by
 * id, stores them in the activity's fields, and sends clicks on the back area to onViewClicked,
 * while unbind later releases all of it.
 */
package com.telvito.qyyz.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class RankActivity_ViewBinding implements Unbinder {
  private RankActivity target;

  private View layoutBackView;

  /**
   * Searching from the window's decor view lets the lookups reach every view in the activity's
   * content.
   */
  public RankActivity_ViewBinding(RankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RankActivity_ViewBinding(final RankActivity target, View source) {
    this.target = target;

    target.rvRank = Utils.findRequiredViewAsType(source, R.id.rvRank, "field 'rvRank'", RecyclerView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tvRank, "field 'tvRank'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layoutBack, "method 'onViewClicked'");
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RankActivity target = this.target;
    // A second unbind fails fast, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRank = null;
    target.tvRank = null;

    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
  }
}
