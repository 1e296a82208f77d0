/*
 * Two names for one lookup: defaultName calls name, which asks prefs.PreferenceNames for the
 * default file name.
 */
package app.prefs;

import android.content.Context;

/**
 * The name of the app's default preferences file (see prefs.PreferenceNames).
 */
public final class PreferenceFiles {
    private PreferenceFiles() {
    }

    public static String name(Context context) {
        return prefs.PreferenceNames.getDefaultName(context);
    }

    public static String defaultName(Context context) {
        return name(context);
    }
}
