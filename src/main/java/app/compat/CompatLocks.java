package app.compat;

/**
 * The lock that the compat colour lookups share; reading it makes sure this class is loaded.
 */
public final class CompatLocks {
    public static final Object lock = new Object();

    private CompatLocks() {
    }
}
