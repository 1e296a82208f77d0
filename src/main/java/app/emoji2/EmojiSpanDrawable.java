/*
 * A no-argument Kotlin function that builds the span's emoji drawable when called and sizes it to
 * the span.
 */
package app.emoji2;

import android.graphics.drawable.Drawable;

import com.vanniktech.emoji.Emoji;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The drawable of an EmojiSpan's emoji, as a square of the span's size.
 */
public final class EmojiSpanDrawable extends Lambda implements Function0 {
    public final EmojiSpan span;

    public EmojiSpanDrawable(EmojiSpan span) {
        super(0);
        this.span = span;
    }

    @Override
    public Object invoke() {
        // span.emoji is cast to Emoji; any other type throws ClassCastException.
        Drawable drawable = ((Emoji) span.emoji).getDrawable(span.context);
        // The size is truncated to an int: 20.7 gives a 20 by 20 square placed at the origin.
        drawable.setBounds(0, 0, (int) span.size, (int) span.size);
        return drawable;
    }
}
