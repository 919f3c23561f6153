/*
 * Static helpers for Android UI text: lenient number parsing with a fallback default, ASCII checks
 * for character arrays, coloured HTML spans, h:mm:ss durations and word masking.
 */
package com.melrolio.kingdom.util;

import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.melrolio.kingdom.log.KingdomLog;

import java.util.List;

public class StringUtils {

    /**
     * Null or empty input returns the default without parsing. Otherwise the text must be a plain
     * decimal. "12" gives 12, while "abc" or " 5" (leading space) log and give the default.
     */
    public static int parseInt(final String intString,
                               final int defaultValue) {
        int ret = defaultValue;
        if (intString!=null && !intString.equals("")) {
            try {
                ret = Integer.valueOf(intString);
            } catch (final NumberFormatException ex) {
                KingdomLog.logErrorIfEnabled(
                        "intWrapper", "Could not parse string:" + intString);
            }
        }
        return ret;
    }

    /**
     * Null also returns false, because Integer.valueOf(null) throws NumberFormatException.
     */
    public static boolean isInteger(final String s) {
        try {
            Integer.valueOf(s);
        } catch (final NumberFormatException ex) {
            return false;
        }
        return true;
    }

    /**
     * Null input falls into the NumberFormatException handler as well and returns the default.
     */
    public static long parseLong(final String longString,
                                 final long defaultValue) {
        long ret = defaultValue;
        try {
            ret = Long.valueOf(longString);
        } catch (final NumberFormatException ex) {
            KingdomLog.logInfo(
                    "intWrapper", "Could not parse string:" + longString);
        }
        return ret;
    }

    public static double parseDouble(final String doubleString,
                                     final double defaultValue) {
        double ret = defaultValue;
        try {
            ret = Double.valueOf(doubleString);
        } catch (final NumberFormatException | NullPointerException ex) {
            KingdomLog.info("Could not parse string:" +
                            doubleString);
        }
        return ret;
    }

    public static void setTextColor(final TextView view,
                                    final int color) {
    }

    public static boolean hasText(final TextView edit) {
        return edit.getText() != null && edit.getText().length() > 0;
    }

    public static Spanned colorHtml(String s1, int c1, String s2, int c2) {
        // Each colour is masked to its low 24 bits, so alpha is dropped. For example, 0xFFFF0000
        // becomes "ff0000".
        return Html.fromHtml(String.format("<font color='#%2$s'>%1$s</font><font color='#%4$s'>%3$s</font>",
                s1, Integer.toHexString(0xffffff & c1), s2,
                Integer.toHexString(0xffffff & c2)));
    }

    // Formats milliseconds as h:mm:ss.
    public static String formatDuration(long milisec) {
        // Traced for 3 725 000 ms: 3725 seconds gives 5 seconds, 62 % 60 = 2 minutes and 1 hour,
        // so "1:02:05". Hours do not wrap at 24.
        int sec = (int) (milisec / 1000);
        long second = sec % 60;
        long minute = sec / 60 % 60;
        long hour = sec / 3600;
        return String.format("%1$d:%2$02d:%3$02d", hour, minute, second);
    }

    public static String maskWords(String s, List<? extends CharSequence> illegalWords) {
        for (CharSequence word : illegalWords) {
            // Each match becomes a single "*" whatever its length. Words are applied in list
            // order, so later words see text already masked.
            s = s.replace(word, "*");
        }
        return s;
    }

    public static boolean isSafeAscii(char[] c) {
        for (int i =0; i<c.length; i++) {
            // Accepts only '!' to '~', so space and control characters fail, and '$' and '#' are
            // rejected too. An empty array returns true.
            if (c[i]<'!' || c[i]>'~' || c[i]=='$' || c[i]=='#') {
                return false;
            }
        }
        return true;
    }

    public static boolean isPrintableAscii(char[] c) {
            for (int i =0; i<c.length; i++) {
                if (c[i]<'!' || c[i]>'~') {
                    return false;
                }
            }
            return true;
    }

    public static boolean isBlank(String s) {
        // trim removes every character up to ' ', so text of only spaces or control characters
        // counts as blank.
        return s == null || s.trim().length() == 0;
    }
}
