/*
 * Hosts a WebView with JavaScript on, in which link clicks load in place. It shows the markup
 * passed under the "html" argument and asks the user with a dialog before granting a page's
 * geolocation request. init and onLoadEnd both run onInitWebView, so setup and the HTML load can
 * happen twice. Hiding and showing the fragment pause and resume the WebView.
 */
package com.app.skz.activity.calss.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.app.skz.R;
import com.app.skz.base.BaseLazyLoadFragment;

public class WebViewFragment extends BaseLazyLoadFragment {

    /**
     * Argument key for a markup string, which onInitWebView loads as the page.
     */
    public static final String ARG_HTML = "html";
    public static final String ARG_SHOW_TITLE = "show_title";

    @BindView(R.id.wv)
    WebView mWebView;

    public WebViewFragment() {
    }

    @Override
    protected void init() {
        onInitWebView();
    }

    @Override
    public void onLoadEnd() {
        onInitWebView();
    }


    protected void onInitWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Page scripts reach this fragment as window.app; from API 17 on, only methods annotated
        // with @JavascriptInterface can be called.
        mWebView.addJavascriptInterface(this, "app");

        mWebView.setWebViewClient(new WebViewClient() {
            //当点击链接时,希望覆盖而不是打开新窗口
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);  //加载新的url
                return true;    //返回true,代表事件已处理,事件流到此终止
            }
        });
        // A WebView keeps only one chrome client, so this one and the one set under the html
        // branch are both replaced by the geolocation client set at the end of this method.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        // getArguments must not be null here; without the "html" key nothing is loaded.
        if (getArguments().containsKey(ARG_HTML)) {
            mWebView.setWebChromeClient(new WebChromeClient());

            //告诉webview，按照文档显示
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            mWebView.getSettings().setLoadWithOverviewMode(true);

            // The string is passed as the page as it is, in utf-8: loadData would read '%' and '#'
            // in it as URL syntax.
            mWebView.loadDataWithBaseURL(null, getArguments().getString(ARG_HTML), "text/html", "utf-8", null);
        }

        // Set last, so this is the chrome client in effect.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // With no activity to host a dialog, the request is denied at once so the page
                // still gets an answer.
                if (getActivity() == null || !isAdded()) {
                    callback.invoke(origin, false, false);
                    return;
                }
                //由用户决定是否同意定位权限，不让内核记住
                new AlertDialog.Builder(getActivity())
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setCancelable(false)
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Returns the bound WebView; it is null once the bindings have been cleared.
     */
    public WebView getWebView() {
        return mWebView;
    }

    /**
     * Called when a fragment transaction hides or shows this fragment. Pausing the WebView while
     * it is hidden stops its page work, and isAdded keeps this from running on a detached
     * fragment.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isAdded()) {
            if (hidden) {
                getWebView().onPause();
            } else {
                getWebView().onResume();
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_webview;
    }
}
