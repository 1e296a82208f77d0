/*
 * Stand-in for Crashlytics' listener of analytics events.
 */
package events;

import android.os.Bundle;

/**
 * Told of an event by its parameters.
 */
public interface BundleListener {
    void logEvent(Bundle bundle);
}
