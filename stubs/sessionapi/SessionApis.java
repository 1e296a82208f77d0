/*
 * Stand-in for the description of Google Fit's sessions API.
 */
package sessionapi;

public final class SessionApis {
    /**
     * A plain string names the API here; Google Fit's SESSIONS_API is an Api object.
     */
    public static final Object API = "Fitness.SESSIONS_API";

    private SessionApis() {
    }
}
