package app.utils;

import kotlin.jvm.internal.Intrinsics;

/**
 * The app's argument and state checks.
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

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
