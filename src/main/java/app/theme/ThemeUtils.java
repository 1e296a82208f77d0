/*
 * Reads the chosen app colour from the default preferences file and resolves boolean attributes
 * from a context's theme.
 */
package app.theme;

import android.content.Context;
import android.util.TypedValue;

import app.colour.AppColour;
import prefs.PreferenceNames;

/**
 * The app colour in force and theme attribute lookups.
 */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** The colour stored as "app_colour", or DEFAULT. */
    public static AppColour currentTheme(Context context) {
        int key = context.getSharedPreferences(PreferenceNames.getDefaultName(context), Context.MODE_PRIVATE)
                .getInt("app_colour", AppColour.DEFAULT.key);
        // A stored key that matches no AppColour falls through to DEFAULT.
        for (AppColour colour : AppColour.values()) {
            if (colour.key == key) {
                return colour;
            }
        }
        return AppColour.DEFAULT;
    }

    /** The boolean the context's theme gives attr, or defaultValue when it gives none. */
    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        // References are followed. An attribute that resolves to anything other than a boolean
        // gives defaultValue instead of being read as one, and any non-zero data counts as true.
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }
}
