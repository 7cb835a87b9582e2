/*
 * Loads the URL given in the "url" extra into the layout's WebView, with a WebClient attached so
 * that navigation goes through it.
 */
package com.brirora.tarotdivinations.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.brirora.tarotdivinations.R;
import com.brirora.tarotdivinations.themes.BaseActivity;

/**
 * In-app browser: loads the "url" extra and keeps followed links inside.
 */
public class WebViewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view);

		WebView webView = (WebView) findViewById(R.id.webview);
		// The client is set before loadUrl, so the first page load already goes through it.
		webView.setWebViewClient(new WebClient(this));
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
