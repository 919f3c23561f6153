/*
 * Click listener that opens the URL held in the news detail screen's adsUrl.
 */
package com.melrolio.kingdom.activity.building.news;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DownloadButtonListener implements View.OnClickListener {
    final NewsDetailActivity activity;

    DownloadButtonListener(NewsDetailActivity activity_) {
        activity = activity_;
    }

    /**
     * Opens the news item's advertisement URL in the browser.
     */
    @Override
    public void onClick(View view) {
        // adsUrl is read at click time, and ACTION_VIEW lets the system pick the app that opens
        // it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.adsUrl)));
    }
}
