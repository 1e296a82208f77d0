/*
 * Looks up timer lengths in a table indexed by mode minus 1.
 */
package modes;

/**
 * The continuous sync timer modes: each is its position in the timer setting's list plus 1, so 1
 * is no timer, and each other mode ends sync after a number of hours.
 */
public final class RunningModes {
    private static final int[] HOURS = {0, 1, 2, 4, 8};

    private RunningModes() {
    }

    /** The hours after which sync ends in this timer mode; 0 for no timer. */
    public static int getHours(int mode) {
        // Mode 3 gives HOURS[2], which is 2 hours; modes outside 1 to 5 throw.
        return HOURS[mode - 1];
    }
}
