/*
 * WebView that sets itself up in every constructor through init and routes page events through an
 * inner WebViewClient to a single listener. loadUrlOrHtml decides by scheme whether its argument
 * is an address to load or markup, and wraps bare fragments in a full document. Each navigation
 * first goes to the listener. Web schemes are then left to the WebView, and any other scheme is
 * passed to the system as a VIEW intent. destroy clears the listener before tearing the view down,
 * and every callback checks for null.
 */
package com.telvito.widget.chrome;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

/**
 * WebView set up for the app's H5 pages: JavaScript and DOM storage on, pages fitted to the width,
 * mixed content allowed. loadUrlOrHtml takes either an address or an HTML fragment (goods
 * details). Page events go to the OnWebViewClientListener; links with non-web schemes (tel:,
 * weixin:, alipays: ...) are handed to the system when the listener does not take them.
 */
public class ChromeWebView extends WebView {
    /**
     * Read by the inner client at call time, so it can be set after construction. Set to null by
     * destroy.
     */
    private OnWebViewClientListener webViewClientListener;

    public ChromeWebView(Context context) {
        super(context);
        init();
    }

    public ChromeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChromeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Together with overview mode, pages are laid out at their viewport width and zoomed out
        // to fit the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDefaultTextEncodingName("utf-8");
        // Media may start without a tap from the user.
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        // Each constructor sets a fresh client, which all navigation and error callbacks pass
        // through.
        setWebViewClient(new ChromeWebViewClient());
    }

    public void setWebViewClientListener(OnWebViewClientListener listener) {
        this.webViewClientListener = listener;
    }

    /**
     * Loads content that is either an address (http/https/file/content/about) or HTML markup. HTML
     * fragments without a document wrapper get one with a viewport and images scaled to the width.
     */
    public void loadUrlOrHtml(String content) {
        // A null or empty value loads nothing and leaves the current page in place.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        String trimmed = content.trim();
        // Locale.ROOT keeps the lower-casing independent of the device language, so the prefix
        // checks match in every locale.
        String lower = trimmed.toLowerCase(Locale.ROOT);
        if (lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("file://")
                || lower.startsWith("content://") || lower.startsWith("about:")) {
            // The scheme test uses the lower-cased copy, but the address is loaded with its
            // original case.
            loadUrl(trimmed);
            return;
        }
        String html = trimmed;
        // Any "<html" anywhere counts as a full document. Example: "<p>Hi</p><img src=...>" is
        // wrapped, so the image is scaled to the width, while "<html>...</html>" is loaded as it
        // is.
        if (!lower.contains("<html")) {
            html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,maximum-scale=1,user-scalable=no\">"
                    + "<style>body{margin:0;padding:0;word-wrap:break-word;}img{max-width:100%;height:auto;display:block;}</style>"
                    + "</head><body>" + trimmed + "</body></html>";
        }
        // The markup is loaded as data with utf-8 declared, not as an address.
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * Stops loading, detaches and frees the WebView.
     */
    @Override
    public void destroy() {
        // Cleared first, so page callbacks fired during teardown reach no host.
        webViewClientListener = null;
        stopLoading();
        setWebChromeClient(null);
        // The view is taken out of its parent before super.destroy, so a destroyed WebView is not
        // left in the layout.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        super.destroy();
    }

    /**
     * Decides in order: the listener may claim the address; a null address is left to the WebView;
     * web, javascript and data addresses are loaded in place (false). Everything else, for example
     * a tel: link, goes to the system and returns true.
     */
    private boolean handleUrl(WebView view, String url) {
        if (webViewClientListener != null && webViewClientListener.shouldOverrideUrlLoading(view, url)) {
            return true;
        }
        if (url == null) {
            return false;
        }
        String lower = url.toLowerCase(Locale.ROOT);
        if (lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("file://")
                || lower.startsWith("about:") || lower.startsWith("javascript:") || lower.startsWith("data:")) {
            return false;
        }
        // App schemes (tel:, mailto:, weixin://, alipays://...) cannot load in a WebView.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Needed because the context the view was built with may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            e.printStackTrace();
        }
        // True even when no app took the link, so the WebView never tries to load the scheme
        // itself.
        return true;
    }

    /**
     * Both overloads lead to handleUrl, so newer and older platform versions handle navigation the
     * same way.
     */
    private class ChromeWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(view, request.getUrl().toString());
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrl(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (webViewClientListener != null) {
                webViewClientListener.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (webViewClientListener != null) {
                webViewClientListener.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only a failure of the page itself counts, not of one of its images or scripts.
            if (request.isForMainFrame() && webViewClientListener != null) {
                // The code here is a WebViewClient ERROR_ constant, which is negative, while the
                // HTTP branch below passes a positive status. The listener can tell the two apart
                // by sign.
                webViewClientListener.onUrlLoadFail(view, error.getErrorCode(), error.getDescription());
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Example: a 404 on the page itself is reported with 404 and the server's reason
            // phrase; a 404 on an image is ignored.
            if (request.isForMainFrame() && webViewClientListener != null) {
                webViewClientListener.onUrlLoadFail(view, errorResponse.getStatusCode(), errorResponse.getReasonPhrase());
            }
        }
    }
}
