/*
 * Holds the global emoji state in static fields that MainApplication fills. init only checks that
 * categories and pattern are set, and throws if either is missing.
 */
package app.emoji;

import java.util.LinkedHashMap;

import kotlin.text.Regex;

/**
 * The emoji registry that MainApplication builds: every emoji and variant by its text, the
 * provider, its categories and the pattern that matches any registered text.
 */
public final class EmojiRegistry {
    /**
     * LinkedHashMap keeps insertion order but is not synchronized, so writes to it must not
     * overlap reads from other threads.
     */
    public static final LinkedHashMap<String, EmojiParcelable> emojis = new LinkedHashMap<>();
    public static EmojiSource provider;
    public static EmojiCategory[] categories;
    public static Regex pattern;

    private EmojiRegistry() {
    }

    /** Checks that the registry has been built. */
    public static synchronized void init() {
        // The emojis map and provider are not checked, so an empty map passes.
        if (categories == null || pattern == null) {
            throw new IllegalStateException("The emoji registry is not built; MainApplication.onCreate builds it.");
        }
    }
}
