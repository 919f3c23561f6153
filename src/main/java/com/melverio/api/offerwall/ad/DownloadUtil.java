/*
 * Opens the store's details page for a package by starting an ACTION_VIEW intent from the given
 * activity.
 */
package com.melverio.api.offerwall.ad;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class DownloadUtil {
    
    public static void Download(Activity context, String packageName, String uri) {
        String url = getMarketUri(packageName, uri);
        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        
        context.startActivity(myIntent);
    }
    
    private static String getMarketUri(String packageName, String uri) {
        StringBuilder builder = new StringBuilder();
        builder.append("market://details?id=").append(packageName).append(uri);
        
        return builder.toString();
    }
}
