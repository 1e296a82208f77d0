/*
 * Builds a one-element attribute id array once, when the class loads.
 */
package app.emoji;

public abstract class EmojiAttributes {
    public static final int[] attributes;

    static {
        final int id = 2130969027;
        attributes = new int[]{id};
    }
}
