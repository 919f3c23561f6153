/*
 * Click handler that sends a VIEW intent for a market search URI. If starting it throws, it logs
 * the failure and shows a notice through the owning GeneralActivity instead of letting the click
 * crash the screen.
 */
package com.melrolio.kingdom.activity.general;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.log.KingdomLog;

/**
 * 打开Android Market的搜索页面。
 */
class MarketClickListener implements View.OnClickListener {

    final GeneralActivity activity;

    MarketClickListener(GeneralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse(
                "market://search?q=com.melrolio.kingdom.activity");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Any exception is caught here, including the ActivityNotFoundException that startActivity
        // raises when no installed app handles the market scheme.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            KingdomLog.error("Could not start market activity.");
            activity.showMessage(activity.getString(R.string.market_unsupported_notice));
        }
    }
}
