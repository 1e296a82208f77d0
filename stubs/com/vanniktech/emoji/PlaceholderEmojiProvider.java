/*
 * Stand-in for the emoji library's provider: eight categories with a few emoji each, among them
 * the app's holiday and animal emoji.
 */
package com.vanniktech.emoji;

import java.util.Arrays;
import java.util.List;

import app.emoji.EmojiCategory;
import app.emoji.EmojiHolder;
import app.emoji.EmojiParcelable;

public final class PlaceholderEmojiProvider implements EmojiHolder {
    private static final EmojiCategory[] CATEGORIES = {
            category(new Emoji("😀", 0xFFFFC107), new Emoji("😂", 0xFFFFC107),
                    new Emoji("👍", 0xFFFFC107, "👍🏻", "👍🏽", "👍🏿")),
            category(new Emoji("🐢", 0xFF8BC34A), new Emoji("🐇", 0xFF8BC34A),
                    new Emoji("🐎", 0xFF8BC34A), new Emoji("🐕", 0xFF8BC34A)),
            category(new Emoji("🍕", 0xFFFF5722), new Emoji("🍣", 0xFFFF5722), new Emoji("☕", 0xFFFF5722)),
            category(new Emoji("🎃", 0xFFFF9800), new Emoji("🎄", 0xFFFF9800), new Emoji("🎆", 0xFFFF9800)),
            category(new Emoji("🚶", 0xFF03A9F4), new Emoji("🏃", 0xFF03A9F4)),
            category(new Emoji("⏲️", 0xFF9E9E9E), new Emoji("💻", 0xFF9E9E9E)),
            category(new Emoji("❤️", 0xFFE91E63), new Emoji("✅", 0xFFE91E63)),
            category(new Emoji("🏁", 0xFF3F51B5), new Emoji("🚩", 0xFF3F51B5)),
    };

    private static EmojiCategory category(Emoji... emoji) {
        List<EmojiParcelable> list = Arrays.asList(emoji);
        return () -> list;
    }

    @Override
    public EmojiCategory[] getCategories() {
        return CATEGORIES;
    }
}
