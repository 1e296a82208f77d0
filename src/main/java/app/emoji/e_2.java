package app.emoji;

import java.util.LinkedHashMap;

import kotlin.text.Regex;

/**
 * The emoji registry that MainApplication builds: every emoji and variant by its text (a), the
 * provider (b), its categories (c) and the pattern that matches any registered text (d).
 */
public final class e_2 {
    public static final LinkedHashMap<String, EmojiParcelable> a = new LinkedHashMap<>();
    public static EmojiSource b;
    public static EmojiCategory[] c;
    public static Regex d;

    private e_2() {
    }

    /** Checks that the registry has been built. */
    public static synchronized void init() {
        if (c == null || d == null) {
            throw new IllegalStateException("The emoji registry is not built; MainApplication.onCreate builds it.");
        }
    }
}
