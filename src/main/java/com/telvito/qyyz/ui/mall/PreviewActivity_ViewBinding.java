/*
 * Looks up every view of the product preview screen in a given root view, stores it in the
 * matching field of a PreviewActivity, and attaches click listeners that all forward to that
 * activity's onViewClicked. The constructor does all lookups in one pass, and any missing or
 * wrongly typed view makes it fail at once. unbind later undoes the work: it clears the activity's
 * view fields and detaches every listener it added. The binding keeps its own references to the
 * thirteen clickable views so that unbind can reach them, including three that have no field on
 * the activity.
 */
package com.telvito.qyyz.ui.mall;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class PreviewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound, held until unbind runs; a null value here marks the bindings as
   * already cleared.
   */
  private PreviewActivity target;

  /**
   * Each of these thirteen fields keeps one clickable view so unbind can remove its listener later
   * without another lookup.
   */
  private View layoutCombinationView;

  private View layoutStickyView;

  private View layoutCollectView;

  private View layoutServiceView;

  private View tvBuyView;

  private View tvExchangeView;

  private View tvPayView;

  private View layoutParamsView;

  private View tvSubtractView;

  private View tvPlusView;

  private View layoutBackView;

  private View layoutContentView;

  private View layoutCloseView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set; before that the required views are absent and the lookups throw.
   */
  public PreviewActivity_ViewBinding(PreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. Lookups run in declaration order, so the first missing id stops
   * the constructor and leaves the fields after it unset.
   */
  public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
    this.target = target;

    // One temporary reused for every view that needs both a field assignment and a listener.
    View view;
    // findRequiredViewAsType throws with the quoted description when the id is not found or the
    // view is not of the given class, so layout changes show up at bind time rather than as a
    // later null.
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layoutRoot, "field 'layoutRoot'", ConstraintLayout.class);
    target.layoutNested = Utils.findRequiredViewAsType(source, R.id.layoutNested, "field 'layoutNested'", NestedScrollView.class);
    target.layoutTool = Utils.findRequiredView(source, R.id.layoutTool, "field 'layoutTool'");
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
    // The description names both the field and the method because this view is stored and also
    // wired to onViewClicked; it appears only in the error message.
    view = Utils.findRequiredView(source, R.id.layoutCombination, "field 'layoutCombination' and method 'onViewClicked'");
    target.layoutCombination = view;
    layoutCombinationView = view;
    // The debouncing listener ignores further taps that arrive before its re-enable post runs on
    // the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was clicked. The same handler receives all thirteen views, so
        // onViewClicked has to tell them apart from this argument.
        target.onViewClicked(p0);
      }
    });
    target.ivBox = Utils.findRequiredViewAsType(source, R.id.ivBox, "field 'ivBox'", ImageView.class);
    target.tvCombination = Utils.findRequiredViewAsType(source, R.id.tvCombination, "field 'tvCombination'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutSticky, "field 'layoutSticky' and method 'onViewClicked'");
    target.layoutSticky = view;
    layoutStickyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSticky = Utils.findRequiredViewAsType(source, R.id.ivSticky, "field 'ivSticky'", ImageView.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.ivTip, "field 'ivTip'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, com.telvito.xxsc.R.id.webView, "field 'webView'", WebView.class);
    target.layoutAbility = Utils.findRequiredView(source, R.id.layoutAbility, "field 'layoutAbility'");
    view = Utils.findRequiredView(source, R.id.layoutCollect, "field 'layoutCollect' and method 'onViewClicked'");
    target.layoutCollect = view;
    layoutCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutService, "field 'layoutService' and method 'onViewClicked'");
    target.layoutService = view;
    layoutServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutStorage = Utils.findRequiredView(source, R.id.layoutStorage, "field 'layoutStorage'");
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
    // The view is looked up untyped first so that the same reference can be cast for the field and
    // also kept as a plain View for unbind.
    view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onViewClicked'");
    // castView only checks and casts the view found above, throwing with the description if it is
    // not a TextView.
    target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvExchange, "field 'tvExchange' and method 'onViewClicked'");
    target.tvExchange = Utils.castView(view, R.id.tvExchange, "field 'tvExchange'", TextView.class);
    tvExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tvPay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpPreview = Utils.findRequiredViewAsType(source, R.id.vpPreview, "field 'vpPreview'", ViewPager2.class);
    target.rvIndicator = Utils.findRequiredViewAsType(source, R.id.rvIndicator, "field 'rvIndicator'", RecyclerView.class);
    target.layoutPrice = Utils.findRequiredView(source, R.id.layoutPrice, "field 'layoutPrice'");
    target.tvPrice = Utils.findRequiredViewAsType(source, com.telvito.xxsc.R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvHalf = Utils.findRequiredViewAsType(source, R.id.tvHalf, "field 'tvHalf'", TextView.class);
    target.tvOriginal = Utils.findRequiredViewAsType(source, R.id.tvOriginal, "field 'tvOriginal'", TextView.class);
    target.layoutPoint = Utils.findRequiredView(source, R.id.layoutPoint, "field 'layoutPoint'");
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tvPoint, "field 'tvPoint'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, com.telvito.xxsc.R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.layoutDetail = Utils.findRequiredView(source, R.id.layoutDetail, "field 'layoutDetail'");
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tvSales, "field 'tvSales'", TextView.class);
    target.layoutIntroduction = Utils.findRequiredView(source, R.id.layoutIntroduction, "field 'layoutIntroduction'");
    view = Utils.findRequiredView(source, R.id.layoutParams, "field 'layoutParams' and method 'onViewClicked'");
    target.layoutParams = view;
    layoutParamsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivThumb = Utils.findRequiredViewAsType(source, com.telvito.xxsc.R.id.ivThumb, "field 'ivThumb'", ImageView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tvProduct, "field 'tvProduct'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    target.tvEqual = Utils.findRequiredViewAsType(source, R.id.tvEqual, "field 'tvEqual'", TextView.class);
    target.rvParams = Utils.findRequiredViewAsType(source, R.id.rvParams, "field 'rvParams'", RecyclerView.class);
    target.tvStorage = Utils.findRequiredViewAsType(source, R.id.tvStorage, "field 'tvStorage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubtract, "field 'tvSubtract' and method 'onViewClicked'");
    target.tvSubtract = Utils.castView(view, R.id.tvSubtract, "field 'tvSubtract'", TextView.class);
    tvSubtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.telvito.xxsc.R.id.tvPlus, "field 'tvPlus' and method 'onViewClicked'");
    target.tvPlus = Utils.castView(view, com.telvito.xxsc.R.id.tvPlus, "field 'tvPlus'", TextView.class);
    tvPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.textFree = Utils.findRequiredViewAsType(source, R.id.textFree, "field 'textFree'", TextView.class);
    // This view gets a listener but no activity field, so layoutBackView is the only reference
    // unbind can use to detach it. layoutContent and layoutClose below are handled the same way.
    view = Utils.findRequiredView(source, R.id.layoutBack, "method 'onViewClicked'");
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutContent, "method 'onViewClicked'");
    layoutContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutClose, "method 'onViewClicked'");
    layoutCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor. It can succeed only once per binding; a second call throws.
   */
  @Override
  public void unbind() {
    PreviewActivity target = this.target;
    // A second unbind is reported as an error rather than ignored, which exposes double-release
    // bugs in the caller's lifecycle code.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so even if a later step throws, a repeated call still
    // reports the bindings as cleared.
    this.target = null;

    // Each of the forty-four view fields set in the constructor is nulled, so the activity holds
    // no references to the released views.
    target.layoutRoot = null;
    target.layoutNested = null;
    target.layoutTool = null;
    target.tvAction = null;
    target.layoutCombination = null;
    target.ivBox = null;
    target.tvCombination = null;
    target.layoutSticky = null;
    target.ivSticky = null;
    target.ivTip = null;
    target.webView = null;
    target.layoutAbility = null;
    target.layoutCollect = null;
    target.layoutService = null;
    target.layoutStorage = null;
    target.tvCoin = null;
    target.tvBuy = null;
    target.ivCollect = null;
    target.tvExchange = null;
    target.tvPay = null;
    target.vpPreview = null;
    target.rvIndicator = null;
    target.layoutPrice = null;
    target.tvPrice = null;
    target.tvHalf = null;
    target.tvOriginal = null;
    target.layoutPoint = null;
    target.tvPoint = null;
    target.tvDescription = null;
    target.layoutDetail = null;
    target.tvSales = null;
    target.layoutIntroduction = null;
    target.layoutParams = null;
    target.ivThumb = null;
    target.tvProduct = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.tvEqual = null;
    target.rvParams = null;
    target.tvStorage = null;
    target.tvSubtract = null;
    target.tvPlus = null;
    target.tvCount = null;
    target.textFree = null;

    // Listeners are removed before the references are dropped. Otherwise a view that outlives the
    // binding would still call onViewClicked on an activity whose view fields are now null.
    layoutCombinationView.setOnClickListener(null);
    layoutCombinationView = null;
    layoutStickyView.setOnClickListener(null);
    layoutStickyView = null;
    layoutCollectView.setOnClickListener(null);
    layoutCollectView = null;
    layoutServiceView.setOnClickListener(null);
    layoutServiceView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    layoutParamsView.setOnClickListener(null);
    layoutParamsView = null;
    tvSubtractView.setOnClickListener(null);
    tvSubtractView = null;
    tvPlusView.setOnClickListener(null);
    tvPlusView = null;
    // These last three views were never stored on the activity, so detaching here is the only
    // cleanup they get.
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    layoutContentView.setOnClickListener(null);
    layoutContentView = null;
    layoutCloseView.setOnClickListener(null);
    layoutCloseView = null;
  }
}
