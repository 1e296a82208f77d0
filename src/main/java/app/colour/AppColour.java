/*
 * Enumerates the theme colours, each tying together a status-bar colour resource, a theme style, a
 * stored key and the int colour the chooser shows.
 */
package app.colour;

import io.github.dalsavan.sitsync.R;

/**
 * The app's colours: the theme and status bar colour each applies, the key it is stored under as
 * "app_colour", and the colour value the colour chooser shows (selected).
 */
public enum AppColour {
    /**
     * DEFAULT's selected is written as a signed decimal int, while the other constants use hex
     * literals.
     */
    DEFAULT(R.color.colorPrimaryDark, R.style.AppTheme, 0, -30714),
    BLUE(R.color.blue_dark, R.style.AppTheme_Blue, 1, 0xFF1E88E5),
    GREEN(R.color.green_dark, R.style.AppTheme_Green, 2, 0xFF43A047),
    PURPLE(R.color.purple_dark, R.style.AppTheme_Purple, 3, 0xFF8E24AA),
    RED(R.color.red_dark, R.style.AppTheme_Red, 4, 0xFFE53935);

    public final int status;
    public final int themeId;
    /**
     * The key runs 0 to 4 in declaration order, the same as each constant's ordinal.
     */
    public final int key;
    /**
     * ThemeColourClickListener passes these values to the chooser in enum order.
     */
    public final int selected;

    AppColour(int status, int themeId, int key, int selected) {
        this.status = status;
        this.themeId = themeId;
        this.key = key;
        this.selected = selected;
    }
}
