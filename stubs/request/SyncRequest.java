/*
 * Stand-in for Google Fit's step data set: the number of steps walked in one running mode
 * between start and the end of the window (details.waitMillis, which is where the
 * next sync waits from), both epoch ms.
 */
package request;

public final class SyncRequest {
    public final String appName;
    public final String packageName;
    public final long start;
    public final int runningMode;
    public final int steps;
    public final Details details;

    public SyncRequest(String appName, String packageName, long start, long end, int runningMode, int steps) {
        this.appName = appName;
        this.packageName = packageName;
        this.start = start;
        this.runningMode = runningMode;
        this.steps = steps;
        this.details = new Details(end);
    }

    public static final class Details {
        public final long waitMillis;

        Details(long waitMillis) {
            this.waitMillis = waitMillis;
        }
    }
}
