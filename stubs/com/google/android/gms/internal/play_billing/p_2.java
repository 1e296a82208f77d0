/*
 * Stand-in for Play Billing's log and its reading of response bundles.
 */
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

public final class p_2 {
    private p_2() {
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }

    public static void f(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    /** The response code in the bundle; 6 (error) when there is none. */
    public static int a(String tag, Bundle bundle) {
        // A bundle with no RESPONSE_CODE gives 6 here, while Play Billing returns 0 (OK) for it
        // and 6 for a null bundle.
        if (bundle == null || !bundle.containsKey("RESPONSE_CODE")) {
            Log.w(tag, "Unexpected null bundle received!");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE");
    }

    /** The message in the bundle, or "". */
    public static String c(String tag, Bundle bundle) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }
}
