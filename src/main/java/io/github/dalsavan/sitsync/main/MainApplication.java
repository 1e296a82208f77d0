/*
 * Holds two lazily built values from DatabaseProvider, created with modes 0 and 1, and sets up the
 * static emoji registry at startup. Inside onCreate, under a lock, it registers every emoji of the
 * first eight provider categories and each of their variants by their unicode text. It then orders
 * those texts with LongerTextFirst and joins them into one Regex of literal alternatives, stored
 * in EmojiRegistry.pattern.
 */
package io.github.dalsavan.sitsync.main;

import app.sync.BaseApplication;
import app.sync.DatabaseProvider;

import app.emoji.EmojiParcelable;
import app.emoji.EmojiRegistry;
import app.emoji.LongerTextFirst;

import com.vanniktech.emoji.Emoji;
import com.vanniktech.emoji.PlaceholderEmojiProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.text.Regex;

public final class MainApplication extends BaseApplication {
    public final Lazy database;

    public final Lazy secondaryComponent;

    public MainApplication() {
        DatabaseProvider primaryProvider = new DatabaseProvider(this, 0);
        // Kotlin's lazy is synchronized by default, so each provider runs at most once, on first
        // access to the value.
        database = LazyKt.lazy(primaryProvider);
        DatabaseProvider secondaryProvider = new DatabaseProvider(this, 1);
        secondaryComponent = LazyKt.lazy(secondaryProvider);
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        PlaceholderEmojiProvider emojiDataProvider = new PlaceholderEmojiProvider();
        LinkedHashMap emojiMap = EmojiRegistry.emojis;
        // Locking on EmojiRegistry.class keeps the static map, provider and pattern consistent with each
        // other.
        synchronized (EmojiRegistry.class) {
            EmojiRegistry.categories = emojiDataProvider.getCategories();
            EmojiRegistry.provider = emojiDataProvider;
            // Clearing first means a repeated run does not keep entries from an earlier provider.
            EmojiRegistry.emojis.clear();
            ArrayList<String> emojiTexts = new ArrayList<>(3000);
            emojiDataProvider.getCategories();
            // Indices 0–7 are read, so the provider must supply at least eight categories; any
            // beyond the eighth are not registered.
            for (int category = 0; category < 8; category++) {
                List emojis = emojiDataProvider.getCategories()[category].getEmojis();
                int emojiCount = emojis.size();
                for (int index = 0; index < emojiCount; index++) {
                    EmojiParcelable emoji = (EmojiParcelable) emojis.get(index);
                    String emojiText = ((Emoji) emoji).unicode;
                    List variants = ((Emoji) emoji).variants;
                    // A duplicate text replaces the earlier map entry but is listed twice in
                    // emojiTexts, which only repeats an alternative in the pattern.
                    EmojiRegistry.emojis.put(emojiText, emoji);
                    emojiTexts.add(emojiText);
                    int variantCount = variants.size();
                    for (int variantIndex = 0; variantIndex < variantCount; variantIndex++) {
                        EmojiParcelable variant = (EmojiParcelable) variants.get(variantIndex);
                        String variantText = ((Emoji) variant).unicode;
                        EmojiRegistry.emojis.put(variantText, variant);
                        emojiTexts.add(variantText);
                    }
                }
            }
            // Also guards the deleteCharAt below, which would get index -1 on an empty builder.
            if (emojiTexts.isEmpty()) {
                throw new IllegalArgumentException("Your EmojiProvider must at least have one category with at least one emoji.");
            }
            LongerTextFirst comparator = new LongerTextFirst();
            if (emojiTexts.size() > 1) {
                // Alternation tries alternatives left to right, so this order decides which of two
                // overlapping texts a match picks.
                Collections.sort(emojiTexts, comparator);
            }
            StringBuilder patternBuilder = new StringBuilder(12000);
            int count = emojiTexts.size();
            for (int index = 0; index < count; index++) {
                // Quoting makes each text literal, so characters such as '*' or '#' inside an
                // emoji sequence are not read as regex syntax.
                patternBuilder.append(Pattern.quote(emojiTexts.get(index)));
                patternBuilder.append('|');
            }
            // Drops the trailing '|'; for texts ["ab", "c"] the result is \Qab\E|\Qc\E.
            String pattern = patternBuilder.deleteCharAt(patternBuilder.length() - 1).toString();
            EmojiRegistry.pattern = new Regex(pattern);
            // The repetition pattern is compiled but its result is not kept
            Pattern.compile("(" + pattern + ")+", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        }
    }
}
