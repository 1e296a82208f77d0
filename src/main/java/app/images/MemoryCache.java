/*
 * Wraps an LruCache whose limit is counted in bytes, because sizeOf reports each bitmap's
 * allocation.
 */
package app.images;

import android.util.LruCache;

/**
 * The loader's memory cache: the most recently used bitmaps by request key, up to a size in bytes.
 */
public final class MemoryCache {
    public final LruCache<String, CacheEntry> map;

    public MemoryCache(int maxBytes) {
        map = new LruCache<String, CacheEntry>(maxBytes) {
            @Override
            protected int sizeOf(String key, CacheEntry entry) {
                // A 100 by 100 ARGB_8888 bitmap counts as 40,000 bytes, or more when its
                // allocation is larger.
                return entry.bitmap.getAllocationByteCount();
            }
        };
    }
}
