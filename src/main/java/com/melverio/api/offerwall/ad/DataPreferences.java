/*
 * Static holder of the default SharedPreferences, storing one string under the key "RanNum". init
 * must run before the getter or setter, or prefsdata is null when they use it.
 */
package com.melverio.api.offerwall.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class DataPreferences {

    public static SharedPreferences prefsdata;

    /**
     * Returns null until setRanNum has stored a value.
     */
    public static String getRanNum() {
        return prefsdata.getString("RanNum", null);
    }

    public static void init(Context context) {
        if (prefsdata == null) {
            prefsdata = PreferenceManager.getDefaultSharedPreferences(context);
        }
    }

    public static void setRanNum(String ranNum) {
        SharedPreferences.Editor editor = prefsdata.edit();
        editor.putString("RanNum", ranNum);
        editor.commit();
    }

}
