/*
 * Decodes raw resources into bitmaps through a native library and caches each successful decode by
 * resource id in a static list.
 */
package com.melrolio.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;

public class MelrolioUtil {

    static {
        // If the native library fails to load, the error is only printed, and later
        // MelrolioLoadBitmap calls fail.
        try {
            System.loadLibrary("MelrolioUtil");
        } catch (UnsatisfiedLinkError ule) {
            ule.printStackTrace();
        }
    }

    public native static boolean MelrolioLoadBitmap(byte[] buffer, Bitmap res);

    static private MelrolioUtil instance = new MelrolioUtil();

    static private ArrayList cache = new ArrayList();

    /**
     * The search runs from the newest entry back to the oldest, and null means the id has no
     * entry.
     */
    static private Bitmap findCachedBitmap(int resId) {
        for (int i = cache.size() - 1; i >= 0; i--) {
            CacheEntry e = (CacheEntry) cache.get(i);
            if (e.resId == resId) {
                return e.bitmap;
            }
        }

        return null;
    }

    static public Bitmap loadBitmap(Context context, int resId) {
        Bitmap bitmap = findCachedBitmap(resId);

        // On a miss, a 1x1 ARGB_8888 bitmap is handed to the native decoder. Only successful
        // decodes are cached, so a failed id returns null and is retried on the next call.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            if (decodeResource(context, resId, bitmap) == false) {
                bitmap = null;
            } else {
                // The cache key is the id alone, so a request for the same id through another
                // Context returns the first bitmap.
                CacheEntry e = new CacheEntry(Objects.requireNonNull(MelrolioUtil.instance));
                e.resId = resId;
                e.bitmap = bitmap;
                cache.add(e);
            }
        }

        return bitmap;
    }

    static public boolean decodeResource(Context context, int resId, Bitmap bitmap) {
        boolean success = false;
        // Try-with-resources closes the stream; any exception is printed and reported as false.
        try (InputStream in = context.getResources().openRawResource(resId)) {
            byte[] buf = new byte[in.available()];
            in.read(buf);
            success = MelrolioLoadBitmap(buf, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }

        return success;
    }
}
