/*
 * Links WebActivity's annotated fields to views in its layout and routes clicks on the back view
 * to onViewClicked. The constructor finds each required view from the given root and assigns it to
 * the target. The back view is both a field and a click source, so its listener is attached once.
 * unbind nulls every bound field and detaches that listener, and it may run only once.
 */
package com.telvito.qyyz.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.xxsc.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View layoutBackView;

  /**
   * Uses the window's decor view as root, so the layout must already be set.
   */
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View, since only its visibility is changed.
    target.layoutAction = Utils.findRequiredView(source, R.id.layoutAction, "field 'layoutAction'");
    target.tvAction = Utils.findRequiredViewAsType(source, com.telvito.qyyz.R.id.tvAction, "field 'tvAction'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // Found once and used both as the layoutBack field and as the click source.
    view = Utils.findRequiredView(source, com.telvito.qyyz.R.id.layoutBack, "field 'layoutBack' and method 'onViewClicked'");
    target.layoutBack = view;
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAction = null;
    target.tvAction = null;
    target.webView = null;
    target.layoutBack = null;

    // Detaching the listener releases its reference to the activity.
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
  }
}
