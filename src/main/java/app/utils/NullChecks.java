package app.utils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null check of a parameter, for the app's Java code.
 */
public final class NullChecks {
    private NullChecks() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
