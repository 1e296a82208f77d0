/*
 * Maps modes to stored positions with EnumValues.ordinal, and maps positions back to modes by
 * adding 1, so position 0 reads as mode 1.
 */
package converters;

import app.enums.EnumValues;

/**
 * Stores a mode as its position in its list, and reads it back.
 */
public final class Converters {
    public int fromMode(int mode) {
        return EnumValues.ordinal(mode);
    }

    public int toMode(int position) {
        return position + 1;
    }
}
