/*
 * A text view that, after applying a text appearance style, also applies a line height read from
 * that style when a theme boolean allows it. setTextAppearance reads the style through the
 * AttrIds.progressAttrs array and asks getFirstDimensionPixelSize for indices 1 then 2. That
 * helper returns the first non-negative pixel size it finds and follows theme-attribute
 * references.
 */
package app.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import app.attrs.AttrIds;
import app.theme.ThemeUtils;

import io.github.dalsavan.sitsync.R;

public final class LineHeightTextView extends AppCompatTextView {
    @Override
    public final void setTextAppearance(Context context, int resid) {
        super.setTextAppearance(context, resid);

        // The default of true means the line height is applied when the theme leaves this
        // attribute unset.
        if (ThemeUtils.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            // check for line height
            TypedArray ta = context.getTheme().obtainStyledAttributes(resid, AttrIds.progressAttrs);
            // Tries index 1 before index 2; -1 means neither gave a size.
            int lineHeight = getFirstDimensionPixelSize(getContext(), ta, 1, 2);
            ta.recycle();

            // A negative result leaves the current line height unchanged.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static int getFirstDimensionPixelSize(Context context, TypedArray ta, int... attrIds) {
        int def = -1;
        int value = def;
        // Stops at the first attribute whose value is zero or more. For example, if index 1 gives
        // -1 and index 2 gives 24, the result is 24.
        for (int i = 0; i < attrIds.length && value < 0; i++) {
            final int attrId = attrIds[i];
            final TypedValue tv = new TypedValue();
            if (ta.getValue(attrId, tv) && tv.type == TypedValue.TYPE_ATTRIBUTE) {
                // the value points to a theme attribute, resolve it from the theme
                TypedArray ta2 = context.getTheme().obtainStyledAttributes(new int[]{tv.data});
                // The dimension is read from the theme, so the referenced value rather than the
                // reference itself is converted to pixels.
                value = ta2.getDimensionPixelSize(0, def);
                ta2.recycle();
            } else {
                value = ta.getDimensionPixelSize(attrId, def);
            }
        }
        return value;
    }
}
