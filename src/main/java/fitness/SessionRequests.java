/*
 * Turns a speed and a time window into a session insertion that carries a step count.
 */
package fitness;

import records.SessionRecord;
import requests.SessionInsertion;

/** Builds the app's Google Fit requests: the steps walked at a speed over a window. */
public final class SessionRequests {
    private SessionRequests() {
    }

    /** Steps walked at speed steps per minute from start to end (epoch ms). */
    public static int steps(long start, long end, int speed) {
        // Because end - start is a long, the product is computed as a long before the division:
        // 120 steps per minute over 1,800,000 ms gives 120 × 1,800,000 / 60,000 = 3,600.
        return (int) Math.round(speed * (end - start) / 60000.0);
    }

    /** A session named name, walked at speed steps per minute in a running mode from start to end (epoch ms). */
    public static SessionInsertion create(String name, String packageName, long start, long end, int runningMode, int speed) {
        return new SessionInsertion(new SessionRecord(name, packageName, start, end), runningMode,
                steps(start, end, speed));
    }
}
