/*
 * Renders an EmojiParcelable as an inline image in text. getSize reserves width and line metrics,
 * and draw paints a drawable that is created lazily on first use. Both methods centre the image on
 * the midpoint of the paint's ascent and descent, so the reserved space and the painted image line
 * up.
 */
package app.emoji2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import kotlin.Lazy;

import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import app.emoji.EmojiParcelable;

public final class EmojiSpan extends DynamicDrawableSpan {
    public final Context context;
    public final EmojiParcelable emoji;
    public final float size;
    /**
     * Initialised on the first getValue call and reused for every later draw.
     */
    public final Lazy lazyDrawable;

    public EmojiSpan(Context context, EmojiParcelable emoji, float size) {
        super();
        Intrinsics.checkNotNullParameter(emoji, "emoji");
        this.context = context;
        this.emoji = emoji;
        this.size = size;
        this.lazyDrawable = LazyKt.lazy(new EmojiSpanDrawable(this));
    }

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(charSequence, "text");
        Intrinsics.checkNotNullParameter(paint, "paint");
        Drawable drawable = getDrawable();
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float descent = fontMetrics.descent;
        float divisor = 2;
        // Centres the drawable vertically on the text line.
        float dy = y + descent - (descent - fontMetrics.ascent) / divisor - this.size / divisor;
        // The expression y + descent - (descent - ascent)/2 equals the baseline plus the midpoint
        // of ascent and descent, and subtracting size/2 gives the image top; with baseline 100,
        // ascent -40, descent 10 and size 50, dy is 60, so the image spans 60 to 110 around the
        // text centre at 85. Save and restore keep this translation from shifting anything drawn
        // after the span.
        canvas.save();
        canvas.translate(x, dy);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public final Drawable getDrawable() {
        return (Drawable) this.lazyDrawable.getValue();
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        float bottomEdge;
        Intrinsics.checkNotNullParameter(paint, "paint");
        Intrinsics.checkNotNullParameter(text, "text");
        float size = this.size;
        // With fm null, only the width is returned, truncated to int.
        if (fm != null) {
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float ascent = fontMetrics.ascent;
            float descent = fontMetrics.descent;
            float textHeight = Math.abs(ascent) + Math.abs(descent);
            if (Float.isNaN(size)) {
                throw new IllegalArgumentException("Cannot round NaN value.");
            }
            int round = Math.round(size);
            if (Float.isNaN(textHeight)) {
                throw new IllegalArgumentException("Cannot round NaN value.");
            }
            // When the emoji and the text have the same height after rounding, the font's own
            // metrics are copied, so the line height stays as it is.
            if (round == Math.round(textHeight)) {
                fm.ascent = (int) ascent;
                fm.descent = (int) descent;
                fm.top = (int) fontMetrics.top;
                fm.bottom = (int) fontMetrics.bottom;
            } else {
                float lineDescent = fontMetrics.descent;
                float lineAscent = fontMetrics.ascent;
                float divisor = 2;
                // Otherwise the four metrics are set around the text centre: with ascent -40,
                // descent 10 and size 30, center is -15, so ascent and top become -30, and descent
                // and bottom become 0.
                float center = ((lineDescent - lineAscent) / divisor) + lineAscent;
                float halfSize = size / divisor;
                fm.ascent = (int) (center - halfSize);
                fm.top = (int) (center - halfSize);
                bottomEdge = center + halfSize;
                fm.descent = (int) bottomEdge;
                fm.bottom = (int) bottomEdge;
            }
        }
        return (int) size;
    }
}
