package com.telvito.widget.chrome;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * Page events a ChromeWebView reports to its host (ChromeActivity / ChromeFragment).
 */
public interface OnWebViewClientListener {
    /**
     * Return true to take over the navigation to url, false to let the WebView load it.
     */
    boolean shouldOverrideUrlLoading(WebView view, String url);

    /**
     * Called after WebViewClient's own handling; no event arrives once ChromeWebView.destroy() has
     * cleared the listener.
     */
    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    /**
     * The main page failed to load (network error or an HTTP error status).
     */
    void onUrlLoadFail(WebView view, int errorCode, CharSequence description);
}
