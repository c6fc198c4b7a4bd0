/*
 * Looks up the WebView by id in WebViewFragment's root view and assigns it to mWebView; unbind
 * clears that field and may be called only once.
 */
package com.app.skz.activity.calss.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.skz.R;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    // Throws if the layout has no R.id.wv or that view is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second call throws at the check above.
    this.target = null;

    target.mWebView = null;
  }
}
