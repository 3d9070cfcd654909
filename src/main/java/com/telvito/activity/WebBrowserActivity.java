/*
 * Browser screen built on ChromeActivity: initView makes the status bar transparent, stores the
 * action bar and returns the layout's ChromeWebView. onLoad reads ablTitle, so it depends on
 * initView having run first; it shows the WEB_BROWSER_TITLE extra as the title and finishes the
 * activity on the back action. The page callbacks are empty, and shouldOverrideUrlLoading returns
 * false for every URL.
 */
package com.telvito.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.telvito.qyyz.R;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.telvito.widget.ActionBarLayout;
import com.telvito.widget.chrome.ChromeActivity;
import com.telvito.widget.chrome.ChromeWebView;

public class WebBrowserActivity extends ChromeActivity {

    /*title*/
    private ActionBarLayout ablTitle;

    @Override
    protected void onPageStarted(WebView webView, String url, Bitmap favicon) {

    }

    @Override
    protected void onPageFinished(WebView webView, String url) {

    }

    @Override
    protected boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return false;
    }

    @Override
    protected void onUrlLoadFail(WebView view, int code, CharSequence desc) {

    }

    @Override
    protected void onProgressChanged(int newProgress) {

    }

    @Override
    protected void onLoad() {
        ablTitle.setTitleText(getIntent().getStringExtra("WEB_BROWSER_TITLE"));
        ablTitle.setOnClickCallback(integer -> {
            // 100 is the back action
            if (integer == 100)
                finish();
        });
    }

    @Override
    protected ChromeWebView initView() {
        StatusBarPlus.setTransparent(this);
        StatusBarPlus.setStatusBarMode(this, true);
        ablTitle = (ActionBarLayout) findViewById(R.id.abl_title);
        return (ChromeWebView) findViewById(R.id.cwv_web_chrome);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_chrome;
    }
}
