/*
 * Stand-in for Remote Config's value lookup, under the name and fields the code uses: a value is
 * read from the activated values, then from the defaults.
 */
package v6;

import java.util.regex.Pattern;

public final class k_2 {
    public static final Pattern e = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern f = Pattern.compile("^(|0|false|f|no|n|off)$", Pattern.CASE_INSENSITIVE);

    /** Activated values. */
    public final e_2 c;
    /** Defaults. */
    public final e_2 d;

    public k_2(e_2 activated, e_2 defaults) {
        this.c = activated;
        this.d = defaults;
    }

    /** The string stored under key in the cache, or null. */
    public static String d(e_2 cache, String key) {
        g_2 container = c(cache);
        return container == null ? null : container.configs.optString(key, null);
    }

    /** The cache's container, or null. */
    public static g_2 c(e_2 cache) {
        // Only the container already held is returned, whereas Remote Config's lookup waits on its
        // cache, which may read the container from storage.
        return cache.current();
    }

    /** Reports that key was read from the container; the stand-in has no one to tell. */
    public void b(g_2 container, String key) {
    }
}
