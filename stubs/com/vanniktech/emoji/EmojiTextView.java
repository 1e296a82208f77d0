/*
 * Stand-in for the emoji library's text view: it shows each emoji that the app's emoji registry
 * holds as that emoji's picture (an EmojiSpan), emojiSize wide, or as wide as the text is high.
 */
package com.vanniktech.emoji;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Matcher;

import app.emoji.EmojiAttributes;
import app.emoji.EmojiRange;
import app.emoji.EmojiRangeFinder;
import app.emoji.EmojiRegistry;
import app.emoji2.EmojiSpan;
import app.regex.RegexMatch;

public class EmojiTextView extends AppCompatTextView {
    private float emojiSize;

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, EmojiAttributes.attributes);
        emojiSize = attributes.getDimension(0, 0f);
        attributes.recycle();
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // With no registry pattern the text is shown unchanged, while the library's view throws
        // from its constructor when no emoji provider is installed.
        if (text == null || EmojiRegistry.pattern == null) {
            super.setText(text, type);
            return;
        }
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float size = emojiSize > 0 ? emojiSize : metrics.descent - metrics.ascent;
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        Matcher matcher = EmojiRegistry.pattern.toPattern().matcher(text);
        while (matcher.find()) {
            EmojiRange range = (EmojiRange) EmojiRangeFinder.INSTANCE.invoke(new RegexMatch(matcher));
            if (range != null) {
                spannable.setSpan(new EmojiSpan(getContext(), range.emoji, size), range.range.first, range.range.last,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(spannable, type);
    }
}
