/*
 * Pairs an emoji with the span of text it covers, as a value object whose equality, hash and
 * string form all depend on both fields. EmojiRangeFinder creates these with spans that run from
 * the match start to one past its last character.
 */
package app.emoji;

import app.ranges.IntSpan;
import kotlin.jvm.internal.Intrinsics;

public final class EmojiRange {
    public final EmojiParcelable emoji;
    public final IntSpan range;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EmojiRange)) {
            return false;
        }
        EmojiRange emojiRange = (EmojiRange) other;
        if (!Intrinsics.areEqual(this.emoji, emojiRange.emoji)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.range, emojiRange.range)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes emoji hash times 31 plus range hash; for example, emoji hash 2 and range hash 5
        // give 67. Either field being null makes this throw, while equals compares nulls through
        // Intrinsics.areEqual.
        return this.range.hashCode() + (this.emoji.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "EmojiRange(emoji=" + this.emoji + ", range=" + this.range + ")";
    }

    public EmojiRange(EmojiParcelable emoji, IntSpan range) {
        this.emoji = emoji;
        this.range = range;
    }
}
