/*
 * Stand-in for the builder of Remote Config's config container, under the name the code uses.
 */
package v6;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class f_2 {
    public JSONObject a = new JSONObject();

    /** Builds the container; a config that isn't JSON fails. */
    public g_2 a() throws JSONException {
        // The fetch time here is always the current time and the rollouts always empty, while
        // Remote Config's builder starts the fetch time at zero.
        return new g_2(new JSONObject(a.toString()), new JSONArray(), System.currentTimeMillis());
    }
}
