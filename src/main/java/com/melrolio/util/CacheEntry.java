package com.melrolio.util;

import android.graphics.Bitmap;

/**
 * Pairs a resource id with its decoded bitmap in MelrolioUtil's cache. The fields hold 0 and null
 * until set.
 */
public class CacheEntry {

    final MelrolioUtil owner;

    public int resId;

    public Bitmap bitmap;

    public CacheEntry(MelrolioUtil owner) {
        this.owner = owner;
        resId = 0;
        bitmap = null;
    }
}
