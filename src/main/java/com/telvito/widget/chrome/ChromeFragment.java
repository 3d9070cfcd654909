/*
 * Fragment counterpart of ChromeActivity. onCreateView builds the root through initView, takes the
 * web view from getChromeWebView, wires the same WebChromeClient and page-event forwarding, and
 * posts onLoad. Unlike the activity it loads no content itself, so the subclass must start
 * loading, for example in onLoad. File inputs use the fragment's startActivityForResult with
 * request code 0, answered in onActivityResult. The web view is destroyed together with the
 * fragment's view.
 */
package com.telvito.widget.chrome;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class ChromeFragment extends Fragment {
    private ChromeWebView chromeWebView;
    /**
     * Root view returned from onCreateView, replaced each time the view is created.
     */
    protected View inflate;
    /**
     * Host activity, captured again on each onCreateView.
     */
    protected FragmentActivity activity;
    /**
     * Pending file-input callbacks: the single-Uri one from openFileChooser and the array one from
     * onShowFileChooser. Each is cleared after onActivityResult answers it.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;
    private String fileChoiceTitle;

    /**
     * Title for the chooser. Set it before the page opens a file input; null is allowed.
     */
    protected void setFileChoiceTitle(String fileChoiceTitle) {
        this.fileChoiceTitle = fileChoiceTitle;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //找对象
        inflate = initView(inflater);
        activity = getActivity();

        // Called after initView, so it can return a web view found inside inflate.
        chromeWebView = getChromeWebView();
        // Without a web view the root is returned unwired and onLoad never runs.
        if (chromeWebView == null) {
            return inflate;
        }
        //设置进度条、文件选择等回调
        chromeWebView.setWebChromeClient(getWebChromeClient());

        //void onPageStarted(WebView view, String url, Bitmap favicon)   用于加载开始，当前url地址
        //boolean shouldOverrideUrlLoading(WebView view, String url)     用于打开新的url地址，修改可以拦截
        chromeWebView.setWebViewClientListener(new OnWebViewClientListener() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return ChromeFragment.this.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                ChromeFragment.this.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                ChromeFragment.this.onPageFinished(view, url);
            }

            /**
             * 资源加载异常
             */
            @Override
            public void onUrlLoadFail(WebView view, int errorCode, CharSequence description) {
                ChromeFragment.this.onUrlLoadFail(view, errorCode, description);
            }
        });

        //等待视图就绪后回调
        chromeWebView.post(this::onLoad);
        // onLoad was posted above, so it runs after onCreateView returns and the view's queue is
        // processed.
        return inflate;
    }

    /**
     * Receives only the inflater; the container and saved state are not passed on.
     */
    protected abstract View initView(LayoutInflater inflater);

    /**
     * Returning null turns off the web view wiring for this view instance.
     */
    protected abstract ChromeWebView getChromeWebView();

    private WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            /**
             * input type = "file"
             */
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
                // Keeps the single-Uri callback; onActivityResult later passes it one Uri or null.
                ChromeFragment.this.uploadFile = uploadFile;
                openFileChooseProcess();
            }

            /**
             * input type = "file"
             */
            public void openFileChooser(ValueCallback<Uri> uploadFile) {
                ChromeFragment.this.uploadFile = uploadFile;
                openFileChooseProcess();
            }

            /**
             * input type = "file"
             */
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                ChromeFragment.this.uploadFile = uploadFile;
                openFileChooseProcess();
            }

            /**
             * input type = "file"，多文件回调
             */
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadFile, FileChooserParams fileChooserParams) {
                ChromeFragment.this.uploadFiles = uploadFile;
                openFileChooseProcess();
                // Returning true promises WebView that the callback will be invoked, which
                // onActivityResult does on OK or cancel.
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                ChromeFragment.this.onProgressChanged(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                // Error-page detection by title applies only below API 23. For example, "Page Not
                // Found" leads to onUrlLoadFail(webView, 0, title).
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (title.contains("400") || title.contains("404") || title.contains("500") || title.toLowerCase().contains("err") ||
                            title.contains("找不到网页") || title.contains("网页无法打开") || title.contains("Not Found")) {
                        ChromeFragment.this.onUrlLoadFail(webView, 0, title);
                    }
                }
            }
        };
    }

    private void openFileChooseProcess() {
        // Asks for any openable file type. The request goes through the fragment, so the result
        // comes back to this fragment's onActivityResult.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, fileChoiceTitle), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A Uri is delivered only for RESULT_OK with request code 0. Cancel sends null to any
        // pending callback, and other codes leave them pending.
        if (resultCode == Activity.RESULT_OK) {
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
                    // The array form always gets one element, which is null when no intent was
                    // returned.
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
    public void onDestroyView() {
        // Destroyed with the view rather than the fragment, since a recreated view takes a new web
        // view in onCreateView.
        if (chromeWebView != null) {
            chromeWebView.destroy();
        }

        super.onDestroyView();
    }

    /**
     * Runs on the UI thread after the view is built; this class starts no load before it.
     */
    protected abstract void onLoad();

    protected abstract void onPageStarted(WebView view, String url, Bitmap favicon);

    protected abstract boolean shouldOverrideUrlLoading(WebView webView, String url);

    protected abstract void onPageFinished(WebView webView, String url);

    /**
     * Also receives code 0 from the title check below API 23.
     */
    protected abstract void onUrlLoadFail(WebView view, int errorCode, CharSequence description);

    protected abstract void onProgressChanged(int newProgress);
}
