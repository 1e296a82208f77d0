/*
 * Reads and clears the switch's flag in the app's default preferences file, which is opened in
 * private mode on each call.
 */
package app.state;

import android.content.Context;

import prefs.PreferenceNames;

/**
 * Whether continuous sync is on: the "service_active" setting, which the continuous tab's switch
 * writes and its listener follows by starting or stopping FitService.
 */
public final class ServiceState {
    private ServiceState() {
    }

    public static boolean isActive(Context context) {
        // A flag that was never set reads as false.
        return context.getSharedPreferences(PreferenceNames.getDefaultName(context), Context.MODE_PRIVATE).getBoolean("service_active", false);
    }

    public static void deactivate(Context context) {
        // apply updates the in-memory value at once and writes the file in the background.
        context.getSharedPreferences(PreferenceNames.getDefaultName(context), Context.MODE_PRIVATE).edit()
                .putBoolean("service_active", false).apply();
    }
}
