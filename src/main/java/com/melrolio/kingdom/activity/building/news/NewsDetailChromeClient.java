/*
 * Links the WebView's load progress to the activity's progress indicator. It dismisses the
 * indicator only when progress reaches exactly 100. Focus requests get the default handling.
 */
package com.melrolio.kingdom.activity.building.news;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class NewsDetailChromeClient extends WebChromeClient {
    final NewsDetailActivity activity;

    NewsDetailChromeClient(NewsDetailActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onProgressChanged(WebView webview, int progress) {

        super.onProgressChanged(webview, progress);

        if( progress == 100 ) {
            activity.getProgressIndicator().dismiss();     //隐藏进度条
        }
    }


    @Override
    public void onRequestFocus(WebView view){
        super.onRequestFocus(view);
    }
}
