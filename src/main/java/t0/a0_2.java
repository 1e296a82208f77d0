package t0;

import android.graphics.drawable.Drawable;

import app.emoji2.EmojiSpan;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lambda 6: the drawable of an EmojiSpan's emoji, as a square of the span's size.
 */
public final class a0_2 extends Lambda implements Function0 {
    public final int index;
    public final Object owner;

    public a0_2(int index, Object owner) {
        super(0);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        EmojiSpan span = (EmojiSpan) owner;
        Drawable drawable = ((g7.a_2) span.emoji).getDrawable(span.context);
        drawable.setBounds(0, 0, (int) span.size, (int) span.size);
        return drawable;
    }
}
