/*
 * A provider exposes its emoji as an array of categories.
 */
package app.emoji;

/**
 * A provider of emoji, grouped in categories.
 */
public interface EmojiSource {
    EmojiCategory[] getCategories();
}
