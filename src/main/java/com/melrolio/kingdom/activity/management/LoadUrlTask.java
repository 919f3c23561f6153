package com.melrolio.kingdom.activity.management;

import android.os.AsyncTask;

import com.melrolio.kingdom.log.KingdomLog;

 class LoadUrlTask extends AsyncTask {

	final WebViewActivity activity;

	LoadUrlTask(WebViewActivity webViewActivity) {
		this.activity = webViewActivity;
	}

	protected Boolean loadPage(String[] urls) {
		try {
			this.activity.webView.loadUrl(urls[0]);
			this.activity.webView.getSettings().setJavaScriptEnabled(true);
			this.activity.webView.setWebViewClient(new WebViewUrlClient(
					activity));
		} catch (RuntimeException ex) {
			KingdomLog.error(ex.toString());
		}
		return true;
	}
	// The WebView may be touched on the UI thread only, so the page loads once the task is done.
	@Override
	protected Object doInBackground(Object... params) {
		return params;
	}

	@Override
	protected void onPostExecute(Object params) {
		loadPage((String[]) params);
	}
	 
}
