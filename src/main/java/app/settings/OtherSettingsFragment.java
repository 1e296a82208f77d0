/*
 * Shows the other settings screen and wires its two entries to OtherPreferenceClickListener, kind
 * 0 for the privacy policy page and kind 1 for sharing the app. The analytics instance is set in
 * onCreate, before any click can happen, and the share path of that listener reads it.
 */
package app.settings;

import android.os.Bundle;
import android.view.View;

import androidx.preference.Preference;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.base.BasePreferenceFragment;

import io.github.dalsavan.sitsync.R;
import io.github.dalsavan.sitsync.settings.SettingsActivity;

public final class OtherSettingsFragment extends BasePreferenceFragment
{
    static final public int FIRST_INDEX = 0;
    public FirebaseAnalytics analytics;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(requireContext());
        // Obtain the FirebaseAnalytics instance.
        analytics = instance;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        ((SettingsActivity) requireActivity()).updateToolbar(R.string.other, false);
    }

    @Override
    public final void onCreatePreferences()
    {
        // Load preferences from XML file
        addPreferencesFromResource(R.xml.setting_pref_other);

        // A missing key leaves the entry without a handler rather than throwing.
        Preference preference = findPreference("privacy_policy");
        if (preference != null)
        {
            preference.setOnPreferenceClickListener(new OtherPreferenceClickListener(this, 0));
        }

        Preference preference1 = findPreference("share_app");
        if (preference1 != null)
        {
            preference1.setOnPreferenceClickListener(new OtherPreferenceClickListener(this, 1));
        }
    }
}
