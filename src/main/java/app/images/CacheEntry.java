/*
 * Wraps one bitmap as the value type of MemoryCache, which sizes each entry by that bitmap's
 * bytes.
 */
package app.images;

import android.graphics.Bitmap;

/**
 * A bitmap in the loader's memory cache.
 */
public final class CacheEntry {
    public final Bitmap bitmap;

    public CacheEntry(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
