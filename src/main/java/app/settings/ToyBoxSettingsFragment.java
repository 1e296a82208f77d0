/*
 * Shows the toy box settings screen and manages the biometric unlock switch. onCreatePreferences
 * turns the switch off and disables it when the device reports it cannot authenticate. While the
 * fragment is resumed, onSharedPreferenceChanged mirrors the stored value onto the switch and
 * shows a biometric prompt when it turns on.
 */
package app.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.biometric.BiometricManager;

import com.takisoft.preferencex.SwitchPreferenceCompat;

import app.base.BasePreferenceFragment;
import app.core.BiometricPromptHelper;

import io.github.dalsavan.sitsync.R;
import io.github.dalsavan.sitsync.settings.SettingsActivity;

public class ToyBoxSettingsFragment extends BasePreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener
{
    public SwitchPreferenceCompat biometricPref;

    @Override
    public final void onPause()
    {
        // Stop listening for preference changes
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);

        super.onPause();
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        // Start listening for preference changes
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        ((SettingsActivity)getActivity()).updateToolbar(R.string.toy_box, false);
    }

    @Override
    public final void onCreatePreferences()
    {
        // Load preferences from XML file
        addPreferencesFromResource(R.xml.setting_pref_toy_box);

        biometricPref = (SwitchPreferenceCompat) findPreference("biometric_unlock");

        // Disable the biometric setting if the device can't use biometrics
        if (BiometricManager.from(requireContext()).canAuthenticate() != 0)
        {
            // Unchecking first stores false, so the setting cannot stay on for a device that
            // cannot use it.
            biometricPref.setChecked(false);
            if (biometricPref.isEnabled())
            {
                biometricPref.setEnabled(false);
            }
            biometricPref.setSummary(biometricPref.getContext().getString(R.string.biometric_no_support));
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key)
    {
        if (key.equals("biometric_unlock"))
        {
            boolean value = prefs.getBoolean(key, false);
            biometricPref.setChecked(value);
            if (value)
            {
                // The prompt is shown each time the stored value becomes true, including when
                // another component writes it while this screen is resumed.
                BiometricPromptHelper biometricPrompt = new BiometricPromptHelper(this, new BiometricUnlockCallback(getActivity()));
                biometricPrompt.showPrompt(false);
            }
        }
    }
}
