/*
 * Builds the package name plus "_preferences", the file name that androidx PreferenceManager uses
 * by default.
 */
package prefs;

import android.content.Context;

/**
 * Names the app's preferences file: the default one that its settings screens write.
 */
public final class PreferenceNames {
    private PreferenceNames() {
    }

    public static String getDefaultName(Context context) {
        return context.getPackageName() + "_preferences";
    }
}
