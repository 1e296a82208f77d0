/*
 * Keeps two running totals that are updated through a handler on the main thread.
 */
package app.images;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts the loader's memory cache hits (message 0) and misses (message 1).
 */
public final class Counters {
    public int hits;
    public int misses;
    /**
     * The handler runs on the main looper, so both counters change only on the main thread. Any
     * what value other than 0 counts as a miss.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 0) {
            hits++;
        } else {
            misses++;
        }
        return true;
    });
}
