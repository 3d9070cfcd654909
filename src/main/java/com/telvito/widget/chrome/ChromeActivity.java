/*
 * Base activity that hosts a ChromeWebView and routes its events to abstract hooks. onCreate sets
 * the layout from getLayoutId and takes the web view from initView. It then installs a
 * WebChromeClient for progress, title checks and file inputs, plus a listener that forwards page
 * events. Finally it posts loading of the WEB_CONTENT extra followed by onLoad. File inputs open a
 * system chooser with request code 0, whose result is handed to the stored callback.
 */
package com.telvito.widget.chrome;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public abstract class ChromeActivity extends AppCompatActivity {
    public static final String WEB_TITLE = "WEB_BROWSER_TITLE";
    public static final String WEB_CONTENT = "WEB_BROWSER_CONTENT";

    private ChromeWebView chromeWebView;
    /**
     * Set in onCreate, so subclasses can use it once super.onCreate has returned.
     */
    protected Activity activity;
    /**
     * Pending file-input callbacks from the page: the single-Uri form comes from openFileChooser
     * and the array form from onShowFileChooser. onActivityResult answers each one once and then
     * clears it.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;
    private String fileChoiceTitle;

    /**
     * Title for the file chooser. It must be set before the page opens a file input, and may stay
     * null.
     */
    protected void setFileChoiceTitle(String fileChoiceTitle) {
        this.fileChoiceTitle = fileChoiceTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView runs before initView, so the subclass can find the web view in the
        // inflated layout.
        int layoutId = getLayoutId();
        setContentView(layoutId);
        activity = this;

        //找对象
        chromeWebView = initView();
        // A null web view skips all wiring and loading, and leaves onDestroy with nothing to
        // destroy.
        if (chromeWebView == null) {
            return;
        }
        //设置进度条、文件选择等回调
        chromeWebView.setWebChromeClient(getWebChromeClient());
        //void onPageStarted(WebView view, String url, Bitmap favicon)   用于加载开始，当前url地址
        //boolean shouldOverrideUrlLoading(WebView view, String url)     用于打开新的url地址，修改可以拦截
        chromeWebView.setWebViewClientListener(new OnWebViewClientListener() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The subclass's result is returned unchanged to the web view.
                return ChromeActivity.this.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                ChromeActivity.this.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                ChromeActivity.this.onPageFinished(view, url);
            }

            /**
             * 资源加载异常
             */
            @Override
            public void onUrlLoadFail(WebView view, int errorCode, CharSequence description) {
                ChromeActivity.this.onUrlLoadFail(view, errorCode, description);
            }
        });

        //等待视图就绪后加载内容
        chromeWebView.post(() -> {
            // Posting defers the load until the view's queue runs it. A missing extra passes null.
            chromeWebView.loadUrlOrHtml(getIntent().getStringExtra(WEB_CONTENT));
            // onLoad runs right after the load call, in the same posted task, not when the page
            // finishes.
            onLoad();
        });
    }

    protected abstract int getLayoutId();

    /**
     * Called after setContentView. Returning null turns off the web view wiring of this class.
     */
    protected abstract ChromeWebView initView();

    private WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            /**
             * input type = "file"
             */
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
                // Keeps the single-Uri callback; onActivityResult later hands it one Uri or null.
                ChromeActivity.this.uploadFile = uploadFile;
                openFileChooseProcess();
            }

            /**
             * input type = "file"
             */
            public void openFileChooser(ValueCallback<Uri> uploadFile) {
                ChromeActivity.this.uploadFile = uploadFile;
                openFileChooseProcess();
            }

            /**
             * input type = "file"
             */
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                ChromeActivity.this.uploadFile = uploadFile;
                openFileChooseProcess();
            }

            /**
             * input type = "file"，多文件回调
             */
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadFile, FileChooserParams fileChooserParams) {
                ChromeActivity.this.uploadFiles = uploadFile;
                openFileChooseProcess();
                // Returning true tells WebView that the callback will be invoked later, which
                // onActivityResult does.
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                ChromeActivity.this.onProgressChanged(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                // The title is checked for error pages only below Android 6.0 (API 23). For
                // example, a title of "404 Not Found" calls onUrlLoadFail with error code 0 and
                // the title as description.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (title.contains("400") || title.contains("404") || title.contains("500") || title.toLowerCase().contains("err") ||
                            title.contains("找不到网页") || title.contains("网页无法打开") || title.contains("Not Found")) {
                        ChromeActivity.this.onUrlLoadFail(webView, 0, title);
                    }
                }
            }
        };
    }

    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        // Request code 0 is the code onActivityResult checks.
        startActivityForResult(Intent.createChooser(i, fileChoiceTitle), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK with request code 0 delivers a Uri. RESULT_CANCELED answers null whatever
        // the request code, and other result codes leave the callbacks pending.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                if (uploadFile != null) {
                    Uri result = null;
                    if (intent != null) {
                        result = intent.getData();
                    }
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }

                if (uploadFiles != null) {
                    Uri result = null;
                    if (intent != null) {
                        result = intent.getData();
                    }
                    // The array callback gets a one-element array, holding null when no intent
                    // came back. A null array is sent only on cancel.
                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }

            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        // chromeWebView is null when initView returned null. The web view is destroyed before
        // super.onDestroy runs.
        if (chromeWebView != null) {
            chromeWebView.destroy();
        }

        super.onDestroy();
    }

    /**
     * Runs on the UI thread once per onCreate, after the content load has started.
     */
    protected abstract void onLoad();

    protected abstract void onPageStarted(WebView view, String url, Bitmap favicon);

    protected abstract boolean shouldOverrideUrlLoading(WebView webView, String url);

    protected abstract void onPageFinished(WebView webView, String url);

    /**
     * Also called with error code 0 from the title check below API 23.
     */
    protected abstract void onUrlLoadFail(WebView view, int errorCode, CharSequence description);

    protected abstract void onProgressChanged(int newProgress);
}
