/*
 * Stand-in for Remote Config's component, under the name the code uses: it keeps the default
 * Remote Config instance.
 */
package u6;

import android.content.Context;

public final class i_2 {
    private final Context context;
    private b_2 defaultConfig;

    public i_2(Context context) {
        this.context = context;
    }

    /** The default Remote Config instance. */
    public synchronized b_2 a() {
        if (defaultConfig == null) {
            defaultConfig = new b_2(context);
        }
        return defaultConfig;
    }
}
