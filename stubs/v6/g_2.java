/*
 * Stand-in for Remote Config's config container, under the name the code uses: the key/value
 * configs, the rollouts and the time they were fetched.
 */
package v6;

import org.json.JSONArray;
import org.json.JSONObject;

public final class g_2 {
    public final JSONObject configs;
    public final JSONArray rollouts;
    public final long timestamp;

    g_2(JSONObject configs, JSONArray rollouts, long timestamp) {
        this.configs = configs;
        this.rollouts = rollouts;
        this.timestamp = timestamp;
    }

    /** A builder for a container. */
    public static f_2 c() {
        return new f_2();
    }
}
