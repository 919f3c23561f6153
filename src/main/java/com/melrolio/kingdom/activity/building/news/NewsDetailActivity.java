/*
 * Shows one news item in a WebView. onCreate reads NEWS_CONTENT_KEY and NEWS_ADS_URL, which
 * NewsItemClickListener puts in the intent. The confirm button becomes a "download" button wired
 * to DownloadButtonListener only for an http ad URL. Content starting with "http" is loaded as a
 * URL; other content is loaded as inline HTML, and empty content is replaced by an error text.
 * NewsDetailChromeClient dismisses the progress indicator shown at the end once loading reaches
 * 100.
 */
package com.melrolio.kingdom.activity.building.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.views.ActivityTemplate;

public class NewsDetailActivity extends ActivityTemplate {

    private WebView webView;
    String adsUrl;

    private void initViews(){
        getConfirmButton().setVisibility(View.INVISIBLE);      //置为不可见
        setTitleText(R.string.news_detail_title);

        webView = (WebView) findViewById(R.id.newsDetailWebView);    //Get WebView
        webView.requestFocus();     //Put the focus
        webView.getSettings().setSupportZoom(true);         // 允许可缩放  Enable support zoom
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);   // Enable support javascript
        // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, before it goes to the
        // network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webView.setWebChromeClient(new NewsDetailChromeClient(this));   //这这里关联进度条
    }

    private View.OnClickListener buttonListener = new DownloadButtonListener(this);

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCreate(Bundle saved) {
        super.setupLayoutFlag(saved, R.layout.news_detail, false);

        initViews();

        Intent intent = getIntent();
        // The intent must carry extras, or getExtras returns null here.
        String str = intent.getExtras().getString("NEWS_CONTENT_KEY");
        adsUrl = intent.getExtras().getString("NEWS_ADS_URL");
        if (adsUrl == null || "".equals(adsUrl) || !URLUtil.isHttpUrl(adsUrl)) {
            getConfirmButton().setVisibility(View.INVISIBLE);      //置为不可见
        }else {
            getConfirmButton().setVisibility(View.VISIBLE);      //置为可见
            getConfirmButton().setText("download");
            getConfirmButton().setOnClickListener(buttonListener);
        }

        if (str != null && !"".equals(str) ) {
            // This prefix test also matches "https" addresses, which are loaded as URLs too.
            if (str.startsWith("http")) {
                webView.loadUrl(str);
            } else {
                webView.loadData(str, "text/html", "utf-8");
            }
        } else {
            str = "sorry content error!!!";
            webView.loadData(str, "text/html", "utf-8");
        }

        getProgressIndicator().show();     //设置进度条为正在读取状态
    }
}
