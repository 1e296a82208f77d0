package io.github.dalsavan.sitsync.main;

import app.sync.BaseApplication;
import app.sync.DatabaseProvider;

import app.emoji.EmojiParcelable;
import app.emoji.e_2;

import g7.b_2;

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

    /**
     * The two components differ only in the provider index passed, 0 or 1.
     */
    public MainApplication() {
        DatabaseProvider primaryProvider = new DatabaseProvider(this, 0);
        database = LazyKt.lazy(primaryProvider);
        DatabaseProvider secondaryProvider = new DatabaseProvider(this, 1);
        secondaryComponent = LazyKt.lazy(secondaryProvider);
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        b_2 emojiDataProvider = new b_2();
        LinkedHashMap emojiMap = e_2.a;
        // Locking on e_2.class keeps the static map, provider and pattern consistent with each
        // other.
        synchronized (e_2.class) {
            e_2.c = emojiDataProvider.a();
            e_2.b = emojiDataProvider;
            // Clearing makes a rerun replace the earlier entries instead of merging with them.
            e_2.a.clear();
            ArrayList<String> emojiTexts = new ArrayList<>(3000);
            emojiDataProvider.a();
            // The provider must return at least 8 categories, or indexing fails.
            for (int category = 0; category < 8; category++) {
                List emojis = emojiDataProvider.a()[category].a();
                int emojiCount = emojis.size();
                for (int index = 0; index < emojiCount; index++) {
                    EmojiParcelable emoji = (EmojiParcelable) emojis.get(index);
                    String emojiText = ((g7.a_2) emoji).r;
                    List variants = ((g7.a_2) emoji).w;
                    // Each variant is registered under its own text, so it matches separately from
                    // its base emoji.
                    e_2.a.put(emojiText, emoji);
                    emojiTexts.add(emojiText);
                    int variantCount = variants.size();
                    for (int variantIndex = 0; variantIndex < variantCount; variantIndex++) {
                        EmojiParcelable variant = (EmojiParcelable) variants.get(variantIndex);
                        String variantText = ((g7.a_2) variant).r;
                        e_2.a.put(variantText, variant);
                        emojiTexts.add(variantText);
                    }
                }
            }
            // An empty list would produce an empty pattern.
            if (emojiTexts.isEmpty()) {
                throw new IllegalArgumentException("Your EmojiProvider must at least have one category with at least one emoji.");
            }
            i0.b_2 comparator = new i0.b_2(5);
            if (emojiTexts.size() > 1) {
                // Regex alternation tries alternatives left to right, so this order decides which
                // of two overlapping texts wins a match.
                Collections.sort(emojiTexts, comparator);
            }
            StringBuilder patternBuilder = new StringBuilder(12000);
            int count = emojiTexts.size();
            for (int index = 0; index < count; index++) {
                // Quoting makes every character in an emoji text match literally.
                patternBuilder.append(Pattern.quote(emojiTexts.get(index)));
                patternBuilder.append('|');
            }
            // The list is non-empty here, so a trailing '|' always exists. For example,
            // "\Qa\E|\Qb\E|" becomes "\Qa\E|\Qb\E".
            String pattern = patternBuilder.deleteCharAt(patternBuilder.length() - 1).toString();
            e_2.d = new Regex(pattern);
            // The repetition pattern is compiled but its result is not kept
            Pattern.compile("(" + pattern + ")+", 66);
        }
    }
}
