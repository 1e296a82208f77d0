/*
 * Converts setting positions into stored modes and looks up display labels. Both directions rely
 * on EnumValues for the valid range and the ordinal.
 */
package app.modes;

import app.enums.EnumValues;

/**
 * The logging and running modes of a run, each held as its position in the setting's list plus 1,
 * so that 0 stands for none.
 */
public final class Modes {
    private static final String[] LOGGING_LABELS = {"Steps", "Steps and session"};
    private static final String[] RUNNING_LABELS = {"Walking", "Running"};

    private Modes() {
    }

    /** The running mode at this position of the running mode setting. */
    public static int runningModeOf(int ordinal) {
        // EnumValues.values(1) gives the number of running modes. With a count of two, position 1
        // becomes mode 2 and position 2 throws.
        if (ordinal < 0 || ordinal >= EnumValues.values(1).length) {
            throw new IllegalArgumentException("No running mode " + ordinal);
        }
        return ordinal + 1;
    }

    /** Fails for the missing mode, 0. */
    public static void requireMode(int mode) {
        if (mode == 0) {
            // Throws a NullPointerException, as for a missing value, because 0 means no mode.
            throw new NullPointerException("A mode is required");
        }
    }

    public static String loggingModeLabel(int mode) {
        return LOGGING_LABELS[EnumValues.ordinal(mode)];
    }

    public static String runningModeLabel(int mode) {
        return RUNNING_LABELS[EnumValues.ordinal(mode)];
    }
}
