/*
 * Turns a regex match into an EmojiRange when the matched text is a key in EmojiRegistry's emoji
 * map, and returns null otherwise. A single shared one-argument function, INSTANCE, does the work.
 * invoke calls EmojiRegistry.init before it reads the map for the lookup.
 */
package app.emoji;

import java.util.LinkedHashMap;
import java.util.regex.Matcher;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.ranges.IntSpan;
import app.regex.RegexMatch;
import kotlin.jvm.internal.Intrinsics;

public final class EmojiRangeFinder extends Lambda implements Function1 {
    public static final EmojiRangeFinder INSTANCE = new EmojiRangeFinder(1);

    public EmojiRangeFinder(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object p1) {
        Object objNull;
        RegexMatch match = (RegexMatch) p1;
        Intrinsics.checkNotNullParameter(match, "it");
        LinkedHashMap<String, EmojiParcelable> linkedHashMap = EmojiRegistry.emojis;
        Matcher matcher = match.matcher;
        String group = matcher.group();
        Intrinsics.checkNotNullExpressionValue(group, "group(...)");
        EmojiRegistry.init();
        LinkedHashMap<String, EmojiParcelable> linkedHashMap2 = EmojiRegistry.emojis;
        // Looks up the exact matched text; text that is not in the map yields null rather than a
        // range.
        EmojiParcelable emojiParcelable = linkedHashMap2.get(group.toString());
        if (emojiParcelable != null) {
            IntSpan intRange = IntSpan.EMPTY;
            int iStart = matcher.start();
            int iEnd = matcher.end();
            // The guard keeps end - 1 from underflowing at Integer.MIN_VALUE. Otherwise the span
            // runs from start to end - 1; a match with start 3 and end 6 gives the span 3 to 5.
            int first = (iEnd <= Integer.MIN_VALUE ? IntSpan.EMPTY : new IntSpan(iStart, iEnd - 1, 1)).first;
            int iStart2 = matcher.start();
            int iEnd2 = matcher.end();
            // the range ends one past the last matched character
            int last = (iEnd2 <= Integer.MIN_VALUE ? IntSpan.EMPTY : new IntSpan(iStart2, iEnd2 - 1, 1)).last + 1;
            // The stored span runs from the match start to its end index with step 1; for the
            // match above it is 3 to 6.
            objNull = new EmojiRange(emojiParcelable, new IntSpan(first, last, 1));
        } else {
            objNull = null;
        }
        return objNull;
    }
}
