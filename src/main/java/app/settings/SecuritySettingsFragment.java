/*
 * Shows the security settings screen and attaches a RevokePermissionListener to its revoke_perms
 * entry, which drives the confirm-and-revoke flow.
 */
package app.settings;

import android.os.Bundle;
import android.view.View;

import androidx.preference.Preference;

import app.base.BasePreferenceFragment;

import io.github.dalsavan.sitsync.R;
import io.github.dalsavan.sitsync.settings.SettingsActivity;

public final class SecuritySettingsFragment extends BasePreferenceFragment
{
    public static final int FIRST_INDEX = 0;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        ((SettingsActivity)requireActivity()).updateToolbar(R.string.security, false);
    }

    @Override
    public final void onCreatePreferences()
    {
        // Load preferences from XML file
        addPreferencesFromResource(R.xml.setting_pref_security);

        // The XML must define revoke_perms; a missing key gives null here and the next line
        // throws.
        Preference preference = findPreference("revoke_perms");
        preference.setOnPreferenceClickListener(new RevokePermissionListener(this));
    }
}
