/*
 * Stand-in for Firebase Remote Config's value lookup (active values, then defaults), under the name that
 * the rollouts reader uses.
 */
package config;

import java.util.ArrayList;
import java.util.List;

/**
 * The active and default configs, and a record of which active values were read.
 */
public final class BillingCallbacks {
    public final ConfigCache activeCache;
    public final ConfigCache defaultCache;
    /** "key=container timestamp" for each access that reportAccess was told of. */
    public final List<String> accesses = new ArrayList<>();

    public BillingCallbacks(ConfigCache activeCache, ConfigCache defaultCache) {
        this.activeCache = activeCache;
        this.defaultCache = defaultCache;
    }

    /** The value of key in the cache's container, or null when the cache or the key has none. */
    public static String readString(ConfigCache cache, String key) {
        ConfigContainer container = readContainer(cache);
        return container == null || !container.configs.has(key) ? null : container.configs.optString(key);
    }

    public static ConfigContainer readContainer(ConfigCache cache) {
        return cache == null ? null : cache.container;
    }

    public void reportAccess(ConfigContainer container, String key) {
        accesses.add(key + "=" + (container == null ? 0 : container.timestamp));
    }
}
