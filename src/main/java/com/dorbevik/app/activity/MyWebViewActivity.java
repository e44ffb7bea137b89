package com.dorbevik.app.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dorbevik.app.R;
import com.dorbevik.app.base.BaseActivity;

/**
 * Shows a web page (agreements, privacy policy, pushed links) under its title.
 */
public class MyWebViewActivity extends BaseActivity {
    public static final String WEBVIEW_TITLE = "webview_title";
    public static final String WEBVIEW_URL = "webview_url";

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(getIntent().getStringExtra(WEBVIEW_TITLE));
        WebView webView = findViewById(R.id.web_view);
        // Links open inside this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(WEBVIEW_URL));
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
    }
}
