package app.prefs;

import androidx.preference.Preference;

/**
 * Decides whether a preference takes a new value.
 */
public interface PreferenceChangeHandler extends Preference.OnPreferenceChangeListener {
}
