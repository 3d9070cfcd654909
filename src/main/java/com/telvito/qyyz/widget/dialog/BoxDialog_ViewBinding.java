/*
 * Wires BoxDialog to its inflated layout. The constructor looks up each view by id, stores it in
 * the dialog's field, and gives the clickable views a debouncing listener that forwards to
 * onViewClicked. It keeps its own references to the clickable views so that unbind can detach
 * those listeners and clear every field. unbind may run once; the target reference marks whether
 * it already has.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class BoxDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private BoxDialog target;

  /**
   * References held only so unbind can remove the click listeners.
   */
  private View layoutDecreaseView;

  private View layoutIncreaseView;

  private View ivCloseView;

  private View layoutBoxView;

  private View tvRuleView;

  public BoxDialog_ViewBinding(BoxDialog target, View source) {
    this.target = target;

    // Required lookups fail at binding time if the layout lacks the id, rather than leaving the
    // field null.
    target.ivBox = Utils.findRequiredViewAsType(source, R.id.ivBox, "field 'ivBox'", ImageView.class);
    target.tvBox = Utils.findRequiredViewAsType(source, R.id.tvBox, "field 'tvBox'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layoutDecrease, "field 'layoutDecrease' and method 'onViewClicked'");
    target.layoutDecrease = view;
    layoutDecreaseView = view;
    // The debouncing listener drops a click that arrives right after another one, so a double tap
    // cannot fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutIncrease, "field 'layoutIncrease' and method 'onViewClicked'");
    target.layoutIncrease = view;
    layoutIncreaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCount = Utils.findRequiredViewAsType(source, R.id.etCount, "field 'etCount'", EditText.class);
    target.rvParam = Utils.findRequiredViewAsType(source, R.id.rvParam, "field 'rvParam'", RecyclerView.class);
    target.toggleAgree = Utils.findRequiredViewAsType(source, R.id.toggleAgree, "field 'toggleAgree'", ImageView.class);
    // ivClose, layoutBox and tvRule are bound only for clicks and get no field on the dialog.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.telvito.xxsc.R.id.layoutBox, "method 'onViewClicked'");
    layoutBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRule, "method 'onViewClicked'");
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BoxDialog target = this.target;
    // A second unbind throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBox = null;
    target.tvBox = null;
    target.layoutDecrease = null;
    target.layoutIncrease = null;
    target.etCount = null;
    target.rvParam = null;
    target.toggleAgree = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the dialog.
    layoutDecreaseView.setOnClickListener(null);
    layoutDecreaseView = null;
    layoutIncreaseView.setOnClickListener(null);
    layoutIncreaseView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    layoutBoxView.setOnClickListener(null);
    layoutBoxView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
  }
}
