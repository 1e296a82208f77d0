/*
 * Stand-in for Firebase Crashlytics, which needs Google Play services and a server: reported
 * exceptions go to the log.
 */
package app.crash;

import android.util.Log;

public final class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void report(Throwable throwable) {
        Log.e("CrashReporter", "Recorded exception", throwable);
    }
}
