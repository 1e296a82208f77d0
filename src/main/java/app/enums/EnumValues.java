/*
 * Gives the stored values of each mode list and turns a value back into its zero-based position.
 */
package app.enums;

/**
 * The values of the app's mode lists, each its position plus 1: list 1 holds the running modes,
 * list 2 the logging modes.
 */
public final class EnumValues {
    private EnumValues() {
    }

    public static int[] values(int list) {
        switch (list) {
            case 1:
            case 2:
                // Both lists hold the values 1 and 2.
                return new int[]{1, 2};
            default:
                // Any other list number throws.
                throw new IllegalArgumentException("No mode list " + list);
        }
    }

    /** The position of a value in its list. */
    public static int ordinal(int value) {
        // For example, 2 gives 1. The value is not checked against any list, so 0 gives -1.
        return value - 1;
    }
}
