/*
 * A single getter contract; a provider returns the emoji of one category.
 */
package app.emoji;

import java.util.List;

/**
 * One category of a provider's emoji.
 */
public interface EmojiCategory {
    List<EmojiParcelable> getEmojis();
}
