package com.telvito.qyyz.ui.welfare;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;

import com.telvito.qyyz.R;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.telvito.widget.ActionBarLayout;
import com.telvito.widget.chrome.ChromeActivity;
import com.telvito.widget.chrome.ChromeWebView;

/**
 * The online customer-service page (Navigator.openWebKF): the "url" extra in a ChromeWebView under
 * a back/title bar. Back steps through the page history before closing the screen.
 */
public class WebViewActivity extends ChromeActivity {
    /**
     * Extra key under which the caller passes the page address.
     */
    public static final String URL = "url";

    private ActionBarLayout ablTitle;
    private ChromeWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ChromeActivity loads the WEB_CONTENT extra; openWebKF sends the address as "url".
        getIntent().putExtra(WEB_CONTENT, getIntent().getStringExtra(URL));
        // Must come after the copy above, since the parent reads WEB_CONTENT while it starts up.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected ChromeWebView initView() {
        StatusBarPlus.setTransparent(this);
        StatusBarPlus.setStatusBarMode(this, true);
        ablTitle = findViewById(R.id.abl_title);
        webView = findViewById(R.id.cwv_web_view);
        // The returned view is the one ChromeActivity loads the address into.
        return webView;
    }

    @Override
    protected void onLoad() {
        ablTitle.setTitleText(getString(R.string.app_customer_service));
        ablTitle.setOnClickCallback(type -> {
            if (type == ActionBarLayout.ClickType.LEFT) {
                // The left button goes through onBackPressed, so it also steps back through page
                // history before closing.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // webView is null until initView has run; then back simply closes the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    /**
     * Web addresses load in the page; ChromeWebView hands other schemes (tel:, weixin://...) to
     * the apps that handle them.
     */
    @Override
    protected boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return false;
    }

    @Override
    protected void onPageFinished(WebView webView, String url) {

    }

    @Override
    protected void onUrlLoadFail(WebView view, int errorCode, CharSequence description) {

    }

    @Override
    protected void onProgressChanged(int newProgress) {

    }
}
