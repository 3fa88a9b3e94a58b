/*
 * Process-wide in-memory cache of bitmaps keyed by string. getInstance creates it on first use,
 * and it evicts the least recently used entries.
 */
package com.talravia.android.util;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCache {

    private static BitmapCache instance ;

    private LruCache<String, Bitmap> cache = null;

    private BitmapCache() {
        // Size is counted in pixels (width times height), so the limit is 3,145,728 pixels. That
        // holds about fifteen 500x400 bitmaps before the least recently used one is evicted.
        this.cache = new LruCache<String, Bitmap>(3 * 1024 * 1024) {

            @Override
            protected int sizeOf(String key, Bitmap value) {
                return sizeOfEntry(key, value);
            }

            protected int sizeOfEntry(String key, Bitmap value) {
                return value.getHeight() * value.getWidth();
            }

            @Override
            protected void entryRemoved(boolean evicted, String key,
                    Bitmap oldValue, Bitmap newValue) {
                onEntryRemoved(evicted, key, oldValue, newValue);
            }

            // Delegates to LruCache's default entryRemoved, which does nothing, so removal has no
            // side effect.
            protected void onEntryRemoved(boolean evicted, String key,
                    Bitmap oldValue, Bitmap newValue) {
                super.entryRemoved(evicted, key, oldValue, newValue);
            }

        };

    }

    public static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    public Bitmap get(String key) {
        return cache.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }

}
