/*
 * Stand-in for the description of Google Fit's history API.
 */
package call;

public final class SyncDependencies {
    public static final Object DEFAULT_CONFIG = "Fitness.HISTORY_API";

    private SyncDependencies() {
    }
}
