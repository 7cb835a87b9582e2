/*
 * When the WebView asks whether to override a navigation, this client loads the URL into that same
 * WebView and returns false, so the page stays in the app's WebView.
 */
package com.brirora.tarotdivinations.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebClient extends WebViewClient {
    final WebViewActivity activity;
    WebClient(WebViewActivity ctx) {
        this.activity = ctx;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView v, String url) {
        v.loadUrl(url);
        return false;
    } 
}
