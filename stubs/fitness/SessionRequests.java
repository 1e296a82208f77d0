/*
 * Stand-in for Google Fit's session insert request builder.
 */
package fitness;

import records.SessionRecord;
import requests.SessionInsertion;

public final class SessionRequests {
    private SessionRequests() {
    }

    /** A session named name, walked at speed steps per minute in a running mode from start to end (epoch ms). */
    public static SessionInsertion create(String name, String packageName, long start, long end, int runningMode, int speed) {
        return new SessionInsertion(new SessionRecord(name, packageName, start, end), runningMode, speed);
    }
}
