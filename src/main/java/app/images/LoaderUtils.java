/*
 * A static key buffer and a debug-log helper that writes under the ImageLoader tag.
 */
package app.images;

import android.util.Log;

/**
 * The loader's shared key builder, used on the main thread only, and its log.
 */
public final class LoaderUtils {
    public static final StringBuilder keyBuilder = new StringBuilder();

    private LoaderUtils() {
    }

    /**
     * Joins the parts with spaces. For example, Main, completed, [R3] and from DISK log as Main
     * completed [R3] from DISK.
     */
    public static void log(String owner, String verb, String logId, String extras) {
        Log.d("ImageLoader", owner + " " + verb + " " + logId + " " + extras);
    }
}
