package app.listeners;

import androidx.preference.Preference;

/**
 * Handles a click on a preference.
 */
public interface PreferenceClickHandler extends Preference.OnPreferenceClickListener {
}
