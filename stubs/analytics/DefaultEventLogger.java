/*
 * Stand-in for the Firebase Analytics connector: it logs to the FirebaseAnalytics stand-in.
 */
package analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs events to the app's analytics, whatever their origin.
 */
public final class DefaultEventLogger implements EventLogger {
    public final FirebaseAnalytics analytics;

    public DefaultEventLogger(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public void logEvent(String origin, String name, Bundle params) {
        analytics.logEvent(name, params);
    }
}
