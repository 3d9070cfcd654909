/*
 * Connects ShareActivity to its layout: it looks up each view, stores it in the activity's fields,
 * and sends clicks on eleven views to onViewClicked, which dispatches by view id. The constructor
 * must run after the activity's content is set, because every lookup is required. unbind later
 * clears the activity's fields and detaches every listener, and a second call is refused.
 */
package com.telvito.qyyz.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.xxsc.R;
import com.opensource.svgaplayer.SVGAImageView;

public class ShareActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is null after unbind, which is how a repeated unbind is detected.
   */
  private ShareActivity target;

  /**
   * Each of these eleven fields holds one clickable view, kept only so unbind can remove its
   * listener.
   */
  private View view7f0a02f1;

  private View view7f0a02d9;

  private View view7f0a0370;

  private View view7f0a00d7;

  private View view7f0a0308;

  private View view7f0a0380;

  private View view7f0a0387;

  private View view7f0a0390;

  private View view7f0a0393;

  private View view7f0a03a7;

  private View view7f0a03ad;

  /**
   * Uses the window's decor view as the root, so any view in the activity's layout can be found.
   */
  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with its quoted description when the view is missing or has the
   * wrong type, so a layout change that drops an id shows up as soon as the activity starts.
   */
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.layoutAbility = Utils.findRequiredView(source, com.telvito.qyyz.R.id.layoutAbility, "field 'layoutAbility'");
    // boxPlayer is both a field and a click source, so the raw view is kept for the listener and
    // cast separately for the typed field.
    view = Utils.findRequiredView(source, com.telvito.qyyz.R.id.boxPlayer, "field 'boxPlayer' and method 'onViewClicked'");
    target.boxPlayer = Utils.castView(view, com.telvito.qyyz.R.id.boxPlayer, "field 'boxPlayer'", SVGAImageView.class);
    view7f0a00d7 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread re-enables
    // clicking, then forwards the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutGift is stored as a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, com.telvito.qyyz.R.id.layoutGift, "field 'layoutGift' and method 'onViewClicked'");
    target.layoutGift = view;
    view7f0a0387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFlash = Utils.findRequiredViewAsType(source, com.telvito.qyyz.R.id.ivFlash, "field 'ivFlash'", ImageView.class);
    target.layoutBox = Utils.findRequiredView(source, R.id.layoutBox, "field 'layoutBox'");
    target.layoutOpen = Utils.findRequiredView(source, com.telvito.qyyz.R.id.layoutOpen, "field 'layoutOpen'");
    view = Utils.findRequiredView(source, com.telvito.qyyz.R.id.ivUse, "field 'ivUse' and method 'onViewClicked'");
    target.ivUse = Utils.castView(view, com.telvito.qyyz.R.id.ivUse, "field 'ivUse'", ImageView.class);
    view7f0a0308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQuota = Utils.findRequiredViewAsType(source, com.telvito.qyyz.R.id.tvQuota, "field 'tvQuota'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.telvito.qyyz.R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, com.telvito.qyyz.R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.tvShow = Utils.findRequiredViewAsType(source, com.telvito.qyyz.R.id.tvShow, "field 'tvShow'", TextView.class);
    // The views from here on only receive click handling and are not stored in the activity.
    view = Utils.findRequiredView(source, com.telvito.qyyz.R.id.layoutBack, "method 'onViewClicked'");
    view7f0a0370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.telvito.qyyz.R.id.layoutMask, "method 'onViewClicked'");
    view7f0a0393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.telvito.qyyz.R.id.layoutSession, "method 'onViewClicked'");
    view7f0a03a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.telvito.qyyz.R.id.layoutTimeline, "method 'onViewClicked'");
    view7f0a03ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.telvito.qyyz.R.id.layoutDownload, "method 'onViewClicked'");
    view7f0a0380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.telvito.qyyz.R.id.layoutLink, "method 'onViewClicked'");
    view7f0a0390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.telvito.qyyz.R.id.ivOpen, "method 'onViewClicked'");
    view7f0a02f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.telvito.qyyz.R.id.ivClose, "method 'onViewClicked'");
    view7f0a02d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears everything the constructor set up, so neither the views nor their listeners keep the
   * activity alive.
   */
  @Override
  public void unbind() {
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call throws the
    // IllegalStateException above.
    this.target = null;

    // After this, code in the activity that runs late, such as a WebView callback, sees null
    // views.
    target.webView = null;
    target.layoutAbility = null;
    target.boxPlayer = null;
    target.layoutGift = null;
    target.ivFlash = null;
    target.layoutBox = null;
    target.layoutOpen = null;
    target.ivUse = null;
    target.tvQuota = null;
    target.tvName = null;
    target.tvDuration = null;
    target.tvDescription = null;
    target.tvShow = null;

    // Removing each listener breaks the view-to-activity link that the anonymous listeners held
    // through target.
    view7f0a00d7.setOnClickListener(null);
    view7f0a00d7 = null;
    view7f0a0387.setOnClickListener(null);
    view7f0a0387 = null;
    view7f0a0308.setOnClickListener(null);
    view7f0a0308 = null;
    view7f0a0370.setOnClickListener(null);
    view7f0a0370 = null;
    view7f0a0393.setOnClickListener(null);
    view7f0a0393 = null;
    view7f0a03a7.setOnClickListener(null);
    view7f0a03a7 = null;
    view7f0a03ad.setOnClickListener(null);
    view7f0a03ad = null;
    view7f0a0380.setOnClickListener(null);
    view7f0a0380 = null;
    view7f0a0390.setOnClickListener(null);
    view7f0a0390 = null;
    view7f0a02f1.setOnClickListener(null);
    view7f0a02f1 = null;
    view7f0a02d9.setOnClickListener(null);
    view7f0a02d9 = null;
  }
}
