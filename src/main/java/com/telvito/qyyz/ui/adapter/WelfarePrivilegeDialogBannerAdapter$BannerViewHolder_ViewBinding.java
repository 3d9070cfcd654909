/*
 * Binds the three views of a banner holder by id from the inflated item layout and releases them
 * again: the constructor fills the holder's fields, and unbind clears them once.
 */
package com.telvito.qyyz.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class WelfarePrivilegeDialogBannerAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private WelfarePrivilegeDialogBannerAdapter.BannerViewHolder target;

  public WelfarePrivilegeDialogBannerAdapter$BannerViewHolder_ViewBinding(
      WelfarePrivilegeDialogBannerAdapter.BannerViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.iwpdb_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.iwpdb_title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.iwpdb_desc, "field 'desc'", TextView.class);
  }

  @Override
  public void unbind() {
    WelfarePrivilegeDialogBannerAdapter.BannerViewHolder target = this.target;
    // A second unbind call finds the target already nulled and throws, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.desc = null;
  }
}
