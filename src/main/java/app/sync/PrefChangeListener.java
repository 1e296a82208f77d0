/*
 * Accepts a changed preference value only when its text parses as an int, so the hour and minute
 * fields keep a whole number.
 */
package app.sync;

import androidx.preference.Preference;

public final class PrefChangeListener implements Preference.OnPreferenceChangeListener {

    public final int position;
    public final SettingsFragment2 owner;

    public PrefChangeListener(SettingsFragment2 owner, int position) {

        this.position = position;
        this.owner = owner;
    }

    /** Stores only whole numbers, which the one-time run reads back without a fallback. */
    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        try {
            // Examples: "12" and "-3" pass; "1.5", "", "null" from a null value, and numbers
            // beyond int range fail. Returning false keeps the old stored value.
            Integer.parseInt(String.valueOf(newValue));
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
