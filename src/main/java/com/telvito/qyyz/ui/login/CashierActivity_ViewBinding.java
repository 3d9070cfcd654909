/*
 * Binds CashierActivity's views by id onto the activity's fields, wires the pay button and the
 * back arrow to its onViewClicked handler, and undoes all of this in unbind. The constructor must
 * run after the activity's layout is set, because every lookup is required and fails when its id
 * is not found under the source view. The two clickable views are also kept in this binding's own
 * fields, so unbind can detach their listeners after the activity's references are cleared.
 */
package com.telvito.qyyz.ui.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class CashierActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value marks the binding as already
   * cleared.
   */
  private CashierActivity target;

  /**
   * Kept so unbind can remove the pay button's click listener after target.btnPay has been nulled.
   */
  private View btnPayView;

  private View ivBackView;

  /**
   * Uses the window's decor view as the lookup root, so every id in the activity's layout is
   * reachable.
   */
  public CashierActivity_ViewBinding(CashierActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashierActivity_ViewBinding(final CashierActivity target, View source) {
    this.target = target;

    View view;
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
    // webView and btnPay resolve their ids from com.telvito.xxsc.R rather than com.telvito.qyyz.R, so
    // those ids must exist in that package's resources.
    target.webView = Utils.findRequiredViewAsType(source, com.telvito.xxsc.R.id.webView, "field 'webView'", WebView.class);
    target.tvCashier = Utils.findRequiredViewAsType(source, R.id.tvCashier, "field 'tvCashier'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvHalf = Utils.findRequiredViewAsType(source, R.id.tvHalf, "field 'tvHalf'", TextView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tvSub, "field 'tvSub'", TextView.class);
    target.tvMethod = Utils.findRequiredViewAsType(source, R.id.tvMethod, "field 'tvMethod'", TextView.class);
    target.tvPostage = Utils.findRequiredViewAsType(source, R.id.tvPostage, "field 'tvPostage'", TextView.class);
    target.rvCashier = Utils.findRequiredViewAsType(source, R.id.rvCashier, "field 'rvCashier'", RecyclerView.class);
    target.layoutSecond = Utils.findRequiredView(source, R.id.layoutSecond, "field 'layoutSecond'");
    // One lookup serves both the field and the click handler, so the description names both for
    // the error raised when the id is missing.
    view = Utils.findRequiredView(source, com.telvito.xxsc.R.id.btnPay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, com.telvito.xxsc.R.id.btnPay, "field 'btnPay'", Button.class);
    btnPayView = view;
    // The pay button and the back arrow both call the same onViewClicked, which has to tell them
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.market = Utils.findRequiredView(source, R.id.market, "field 'market'");
    target.ruler1 = Utils.findRequiredViewAsType(source, R.id.ruler1, "field 'ruler1'", WebView.class);
    target.openRuler = Utils.findRequiredViewAsType(source, R.id.openRuler, "field 'openRuler'", TextView.class);
    target.marketList = Utils.findRequiredViewAsType(source, R.id.marketList, "field 'marketList'", RecyclerView.class);
    // The back arrow only gets a click listener; no field on the activity holds it.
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
  public void unbind() {
    CashierActivity target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAction = null;
    target.webView = null;
    target.tvCashier = null;
    target.tvUnit = null;
    target.tvTotal = null;
    target.tvHalf = null;
    target.tvSub = null;
    target.tvMethod = null;
    target.tvPostage = null;
    target.rvCashier = null;
    target.layoutSecond = null;
    target.btnPay = null;
    target.market = null;
    target.ruler1 = null;
    target.openRuler = null;
    target.marketList = null;

    // Listeners are removed through the views held by this binding, so the views stop holding a
    // reference back to the activity.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
