package app.sync;

import app.prefs.PreferenceChangeHandler;

/**
 * Links a preference to its owning settings fragment. position is 0 for the hours preference and 1
 * for the minutes preference.
 */
public final class PrefChangeListener implements PreferenceChangeHandler {

    public final int position;
    public final SettingsFragment2 owner;

    public PrefChangeListener(SettingsFragment2 owner, int position) {

        this.position = position;
        this.owner = owner;
    }
}
