/*
 * Declares no members beyond those it inherits from EmojiSource.
 */
package app.emoji;

public interface EmojiHolder extends EmojiSource {
}
