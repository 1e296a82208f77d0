/*
 * Stand-in for the Firebase Analytics connector's event logger.
 */
package analytics;

import android.os.Bundle;

/**
 * Logs analytics events: origin is who logs it, name the event's.
 */
public interface EventLogger {
    void logEvent(String origin, String name, Bundle params);
}
