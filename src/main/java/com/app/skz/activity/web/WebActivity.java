/*
 * Loads the URL from getUrl into a WebView that has JavaScript and DOM storage enabled, and puts
 * each page title the WebView reports into the title bar. The back key walks back through the page
 * history before it closes the activity. Subclasses can override getUrl to read a different extra.
 */
package com.app.skz.activity.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.app.skz.R;
import com.app.skz.base.BaseActivity;

/**
 * Shows the page of the "webUrl" extra, titled with the page's own title.
 */
public class WebActivity extends BaseActivity {

    /**
     * This field is protected so subclasses can work with the same WebView.
     */
    protected WebView webView;

    @Override
    protected int getLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void init() {
        TextView tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than passing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The title changes every time a loaded page reports its title.
                tvTitle.setText(title);
            }
        });
        webView.loadUrl(getUrl());
    }

    /**
     * Returns null when the "webUrl" extra is absent.
     */
    protected String getUrl() {
        return getIntent().getStringExtra("webUrl");
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press that arrives when init has not assigned the WebView.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
