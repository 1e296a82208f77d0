/*
 * Stand-in for the emoji library's provider: eight categories with a few emoji each, among them
 * the app's holiday and animal emoji.
 */
package g7;

import java.util.Arrays;
import java.util.List;

import app.emoji.EmojiCategory;
import app.emoji.EmojiHolder;
import app.emoji.EmojiParcelable;

public final class b_2 implements EmojiHolder {
    private static final EmojiCategory[] CATEGORIES = {
            category(new a_2("😀", 0xFFFFC107), new a_2("😂", 0xFFFFC107),
                    new a_2("👍", 0xFFFFC107, "👍🏻", "👍🏽", "👍🏿")),
            category(new a_2("🐢", 0xFF8BC34A), new a_2("🐇", 0xFF8BC34A),
                    new a_2("🐎", 0xFF8BC34A), new a_2("🐕", 0xFF8BC34A)),
            category(new a_2("🍕", 0xFFFF5722), new a_2("🍣", 0xFFFF5722), new a_2("☕", 0xFFFF5722)),
            category(new a_2("🎃", 0xFFFF9800), new a_2("🎄", 0xFFFF9800), new a_2("🎆", 0xFFFF9800)),
            category(new a_2("🚶", 0xFF03A9F4), new a_2("🏃", 0xFF03A9F4)),
            category(new a_2("⏲️", 0xFF9E9E9E), new a_2("💻", 0xFF9E9E9E)),
            category(new a_2("❤️", 0xFFE91E63), new a_2("✅", 0xFFE91E63)),
            category(new a_2("🏁", 0xFF3F51B5), new a_2("🚩", 0xFF3F51B5)),
    };

    private static EmojiCategory category(a_2... emoji) {
        List<EmojiParcelable> list = Arrays.asList(emoji);
        return () -> list;
    }

    @Override
    public EmojiCategory[] a() {
        return CATEGORIES;
    }
}
