package app.emoji;

import java.util.LinkedHashMap;

/**
 * The emoji that the app knows, by their text (see e_2, which holds them).
 */
public final class EmojiRegistry {
    public static final LinkedHashMap<String, EmojiParcelable> emojis = e_2.a;

    private EmojiRegistry() {
    }

    public static void init() {
        e_2.init();
    }
}
