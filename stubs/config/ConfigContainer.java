/*
 * Stand-in for Firebase Remote Config's config container, under the name that the rollouts reader uses.
 */
package config;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A fetched config: its values by key, its rollouts and when it was fetched (epoch milliseconds).
 */
public final class ConfigContainer {
    public final JSONObject configs;
    public final JSONArray rollouts;
    public final long timestamp;

    public ConfigContainer(JSONObject configs, JSONArray rollouts, long timestamp) {
        this.configs = configs;
        this.rollouts = rollouts;
        this.timestamp = timestamp;
    }
}
