package app.core;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Switches the app between its light and dark themes.
 */
public final class ThemeSwitcher {
    private ThemeSwitcher() {
    }

    /** mode is one of AppCompatDelegate's night modes. */
    public static void applyNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
