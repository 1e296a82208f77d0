/*
 * Stand-in for the Google Fit API version the history client is built against.
 */
package fitness;

public final class SyncIds {
    public static final int ID = 1;

    private SyncIds() {
    }
}
