/*
 * Throws an IllegalStateException with the given message when a condition is false, and otherwise
 * does nothing.
 */
package app.utils;

/**
 * The app's state checks.
 */
public final class Checks {
    private Checks() {
    }

    /** Fails with an IllegalStateException carrying message unless the state holds. */
    public static void checkState(boolean state, String message) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }
}
