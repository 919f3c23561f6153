/*
 * Keeps navigation inside the activity's WebView: each requested address is loaded into the same
 * view, and returning true tells the WebView that the app has handled it.
 */
package com.melrolio.kingdom.activity.management;

import android.webkit.WebView;
import android.webkit.WebViewClient;

 class WebViewUrlClient extends WebViewClient {
	
	 final  WebViewActivity activity;
	 
	 WebViewUrlClient(WebViewActivity webViewActivity) {
		this.activity = webViewActivity;
		}

	 @Override
	 public boolean shouldOverrideUrlLoading(WebView webView, String url)
	 {
		 webView.loadUrl(url);
		 return true;
	 }
 }
