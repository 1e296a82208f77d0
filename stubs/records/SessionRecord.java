/*
 * Stand-in for a Google Fit session: its name, app, start and end (timeMillis), in epoch ms.
 */
package records;

public final class SessionRecord {
    public final String name;
    public final String packageName;
    public final long start;
    public final long timeMillis;

    public SessionRecord(String name, String packageName, long start, long end) {
        this.name = name;
        this.packageName = packageName;
        this.start = start;
        this.timeMillis = end;
    }
}
