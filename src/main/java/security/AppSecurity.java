/*
 * Holds one static entry point, create, which hands the preferences straight to
 * ViewHelpers.nightModeFrom and returns its int unchanged.
 */
package security;

import android.content.SharedPreferences;

import app.helpers.ViewHelpers;

/**
 * The night mode that the app's theme setting asks for (see ViewHelpers.nightModeFrom).
 */
public final class AppSecurity {
    private AppSecurity() {
    }

    public static int create(SharedPreferences preferences) {
        return ViewHelpers.nightModeFrom(preferences);
    }
}
