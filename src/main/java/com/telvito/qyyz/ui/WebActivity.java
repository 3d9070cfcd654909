/*
 * Shows web content chosen by the BUSINESS_MODE intent extra. initEvents loads a fixed page, a URL
 * or HTML string from the extras, or an assets template with placeholders filled in. For the
 * remaining modes it asks the presenter, which answers through loadConfig, loadPlayInstructions or
 * setNoticeDetails. loadConfig reads the businessMode field set in initEvents, so the mode must be
 * parsed before any reply. A WebViewClient keeps link navigation inside the view and calls onData
 * when each page finishes loading. Back steps through page history before closing.
 */
package com.telvito.qyyz.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.WebContract;
import com.telvito.qyyz.entity.NoticeDetailsEntity;
import com.telvito.qyyz.entity.RecommendEntity;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.presenter.WebPresenter;
import com.telvito.qyyz.utils.Util;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.telvito.xxsc.R;

public class WebActivity extends BaseActivity<WebPresenter> implements WebContract.View {

    /**
     * Ids come from two R classes: com.telvito.xxsc.R through the import and com.telvito.qyyz.R
     * where fully qualified.
     */
    @BindView(R.id.webView)
    WebView webView;
    @BindView(com.telvito.qyyz.R.id.layoutBack)
    View layoutBack;
    @BindView(R.id.layoutAction)
    View layoutAction;
    @BindView(com.telvito.qyyz.R.id.tvAction)
    TextView tvAction;

    public static final String BUSINESS_MODE = "businessMode";
    public static final String BUSINESS_TITLE = "businessTitle";
    public static final String BUSINESS_IDS = "BUSINESS_IDS";
    public static final String BUSINESS_DATA = "BUSINESS_DATA";
    public static final String BUSINESS_URL = "businessUrl";

    public final static int MODE_NONE = -1;//默认
    public final static int MODE_INSTRUCTION = 0;//玩法说明
    public final static int MODE_AGREEMENT = 1;//用户协议
    public final static int MODE_PROTOCOL = 2;//隐私协议
    public final static int MODE_CANCEL_ACCOUNT = 4;//注销协议
    public final static int MODE_SIGN = 5;//签到规则
    public final static int MODE_NOTICE = 6;//公告
    public final static int MODE_NOTICE_CONTENT = 7;//公告详情
    public final static int MODE_GROWTH_VALUE_RULE = 8;//成长值规则
    public final static int MODE_WEB = 9;//自定义网址
    public final static int MODE_STARRY = 10;//星空说明

    /**
     * Overwritten in initEvents, where a missing extra gives -1.
     */
    private int businessMode = MODE_INSTRUCTION;

    @Override
    protected int getLayoutId() {
        return com.telvito.qyyz.R.layout.activity_web;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initEvents() {
        tvAction.setText("");
        Intent intent = getIntent();
        // With no mode extra this is MODE_NONE, which loads the BUSINESS_URL extra if it is
        // present.
        businessMode = intent.getIntExtra(BUSINESS_MODE, -1);
        if (businessMode == MODE_INSTRUCTION) {
            tvAction.setText(com.telvito.qyyz.R.string.text_explain);
            onLoad();
            webView.loadUrl("https://www.app.example/appRule.html");//玩法说明
        } else if (businessMode == MODE_SIGN) {
            layoutAction.setVisibility(View.GONE);
            layoutBack.setVisibility(View.VISIBLE);
            StatusBarPlus.setTransparent(this);
            onLoad();
            webView.loadUrl("https://www.activity.example/activityRules.html");
        } else if (businessMode == -1) {
            String url = intent.getStringExtra(BUSINESS_URL);
            // A null or empty URL leaves the page blank.
            if (!TextUtils.isEmpty(url)) {
                onLoad();
                webView.loadUrl(url);
            }
        } else if (businessMode == MODE_NOTICE) {
            String businessIds = intent.getStringExtra(BUSINESS_IDS);
            tvAction.setText(com.telvito.qyyz.R.string.text_details);
            if (TextUtils.isEmpty(businessIds)) {
                // This return and the ones below also skip installing the WebViewClient at the end
                // of the method.
                return;
            }
            mPresenter.getNoticeDetails(businessIds);
        } else if (businessMode == MODE_NOTICE_CONTENT) {
            tvAction.setText(com.telvito.qyyz.R.string.text_details);
            RecommendEntity.SliderNotifyList sliderNotifyList = (RecommendEntity.SliderNotifyList) intent.getSerializableExtra(BUSINESS_DATA);
            if (sliderNotifyList == null) {
                return;
            }
            if (TextUtils.isEmpty(sliderNotifyList.getContent())) {
                return;
            }
            onLoad();
            webView.loadUrl(sliderNotifyList.getContent());
            // The same content is passed as a URL and then as HTML; the HTML load is the one
            // issued last.
            webView.loadDataWithBaseURL(null, sliderNotifyList.getContent(), "text/html", "utf-8", null);
        } else if (businessMode == MODE_PROTOCOL) {
            onLoad();
            tvAction.setText(com.telvito.qyyz.R.string.hint_protocol);
            webView.loadUrl("https://www.app.example/ysAgreement.html");
        } else if (businessMode == MODE_GROWTH_VALUE_RULE) {
            layoutAction.setVisibility(View.GONE);
            layoutBack.setVisibility(View.VISIBLE);
            StatusBarPlus.setTransparent(this);
            String image = intent.getStringExtra(BUSINESS_URL);
            // Fills the #image# and #title# placeholders of the web.html asset; nothing loads
            // unless both the template and the image URL are non-empty.
            String data = Util.getDataFromAssets(mActivity, "web.html");
            if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(image)) {
                onLoad();
                String html = data.replace("#image#", image)
                        .replace("#title#", "成长值规则");
                webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            }
        } else if (businessMode == MODE_WEB) {
            String title = intent.getStringExtra(BUSINESS_TITLE);
            String url = intent.getStringExtra(BUSINESS_URL);
            tvAction.setText(title);
            webView.loadUrl(url);
        } else if (businessMode == MODE_STARRY) {
            tvAction.setText(com.telvito.qyyz.R.string.text_explain);
            mPresenter.getStarryNotice();
        } else {
            // Modes with no branch above, such as agreement or account cancellation, are resolved
            // in loadConfig after the presenter fetches the config.
            mPresenter.getConfig();
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same view instead of being handed to another app.
                webView.loadUrl(url);
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {//WebView加载完毕回调
                super.onPageFinished(view, url);
                // Runs after each finished page, including pages reached through links.
                onData();
            }
        });
    }


    @OnClick({com.telvito.qyyz.R.id.layoutBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.telvito.qyyz.R.id.layoutBack:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The view is null once the bindings are cleared, so back then simply closes.
        if (webView == null) {
            super.onBackPressed();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void loadPlayInstructions(String data) {
        // HTML from the presenter is loaded with no base URL.
        webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
    }

    @Override
    public void loadConfig(ConfigEntity entity) {
        // Each branch sets the title and then loads the matching agreement; modes without a branch
        // leave the page unchanged.
        if (businessMode == MODE_INSTRUCTION) {//玩法说明
            tvAction.setText(com.telvito.qyyz.R.string.text_explain);
            mPresenter.getPlayInstructions();
        } else if (businessMode == MODE_AGREEMENT) {//用户协议
            tvAction.setText(com.telvito.qyyz.R.string.hint_agreement);
            webView.loadUrl("https://www.app.example/yhAgreement.html");
        } else if (businessMode == MODE_PROTOCOL) {//隐私协议
            tvAction.setText(com.telvito.qyyz.R.string.hint_protocol);
            webView.loadUrl(entity.getYsAgreement());
            webView.loadDataWithBaseURL(null, entity.getYsAgreement(), "text/html", "utf-8", null);
        } else if (businessMode == MODE_CANCEL_ACCOUNT) {//注销协议
            tvAction.setText(com.telvito.qyyz.R.string.hint_cancel_acconut);
            webView.loadUrl(entity.getZxAgreement());
            webView.loadDataWithBaseURL(null, entity.getZxAgreement(), "text/html", "utf-8", null);
        }
    }

    @Override
    public void setNoticeDetails(NoticeDetailsEntity entity) {
        tvAction.setText(com.telvito.qyyz.R.string.text_notice);
        // An empty notice shows only the title.
        if (TextUtils.isEmpty(entity.getContent())) {
            return;
        }
        webView.loadUrl(entity.getContent());
        webView.loadDataWithBaseURL(null, entity.getContent(), "text/html", "utf-8", null);
    }
}
