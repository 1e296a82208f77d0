package app.prefs;

import android.content.Context;

/**
 * The name of the app's default preferences file (see prefs.PreferenceNames).
 */
public final class PrefsNames {
    private PrefsNames() {
    }

    public static String defaultName(Context context) {
        return prefs.PreferenceNames.getDefaultName(context);
    }
}
