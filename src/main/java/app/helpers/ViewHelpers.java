/*
 * Static helpers for screens: they map the stored theme choice to an AppCompat night mode and pass
 * dialog title setup on to DialogTitles.
 */
package app.helpers;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

import app.dialogs.AppDialog;
import app.text.DialogTitles;

/**
 * Helpers of the app's screens: the night mode that the theme setting picks, and dialog titles.
 */
public final class ViewHelpers {
    private ViewHelpers() {
    }

    /** The night mode of the "theme" setting: "1" light, "2" dark, anything else the system's. */
    public static int nightModeFrom(SharedPreferences preferences) {
        // A missing key reads as "0", which falls to the default case.
        switch (preferences.getString("theme", "0")) {
            case "1":
                return AppCompatDelegate.MODE_NIGHT_NO;
            case "2":
                return AppCompatDelegate.MODE_NIGHT_YES;
            default:
                return AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        }
    }

    /** The dialog's title, set before its message (see DialogTitles.withTitle). */
    public static Integer applyTitle(Integer titleRes, AppDialog dialog, String title, int mask, int messageRes) {
        // Every argument is passed straight through, and the Integer returned is whatever
        // DialogTitles.withTitle gives.
        return DialogTitles.withTitle(titleRes, dialog, title, mask, messageRes);
    }
}
