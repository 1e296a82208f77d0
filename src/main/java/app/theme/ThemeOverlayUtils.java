/*
 * Wraps a view's context in the materialThemeOverlay theme found in its attributes or default
 * style. It then re-applies the view's own theme attribute on top, so that attribute keeps
 * priority over the overlay.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import io.github.dalsavan.sitsync.R;

public abstract class ThemeOverlayUtils {
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

    /**
     * Returns the context unchanged when no overlay resolves (id 0) or when the context is already
     * a ContextThemeWrapper with that same overlay. This keeps repeated calls from stacking wrappers.
     */
    public static Context wrapWithOverlay(Context context, AttributeSet attr, int defStyleAttr, int defStyleRes) {
        int themeOverlayId;

        // Resource id 0 means that neither the attributes nor defStyleAttr and defStyleRes supply
        // an overlay.
        TypedArray ta = context.obtainStyledAttributes(attr, overlayAttrs, defStyleAttr, defStyleRes);
        themeOverlayId = ta.getResourceId(0, 0);
        ta.recycle();
        boolean hasOverlayApplied =
                context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayId;
        if (themeOverlayId != 0 && !hasOverlayApplied) {
            ContextThemeWrapper wrapped = new ContextThemeWrapper(context, themeOverlayId);
            // Read from the attribute set only, without default styles. android:theme wins, and
            // the app theme attribute is used only when android:theme is absent.
            ta = context.obtainStyledAttributes(attr, themeAttrs);
            int themeId = ta.getResourceId(0, 0);
            int appCompatThemeId = ta.getResourceId(1, 0); // AppCompat compatibility.
            ta.recycle();
            if (themeId == 0) {
                themeId = appCompatThemeId;
            }
            if (themeId != 0) {
                // Passing force as true lets the view's theme replace values that the overlay
                // already set.
                wrapped.getTheme().applyStyle(themeId, true);
            }
            return wrapped;
        }
        return context;
    }
}
