/*
 * Links a CommodityBannerHolder to its inflated view. The constructor looks up icb_image and
 * stores it in the holder's image field, and unbind clears both that field and the target
 * reference.
 */
package com.telvito.qyyz.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class CommodityBannerAdapter$CommodityBannerHolder_ViewBinding implements Unbinder {
  private CommodityBannerAdapter.CommodityBannerHolder target;

  public CommodityBannerAdapter$CommodityBannerHolder_ViewBinding(
      CommodityBannerAdapter.CommodityBannerHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.icb_image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommodityBannerAdapter.CommodityBannerHolder target = this.target;
    // A second unbind call throws here because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
