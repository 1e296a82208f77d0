/*
 * Shows the behaviour settings screen and blocks the more_presets switch for users without the pro
 * flag. onCreatePreferences loads the XML and keeps the switch, while onResume and onPause add and
 * remove this fragment as a SharedPreferences listener. onSharedPreferenceChanged runs only while
 * the fragment is resumed; it undoes a blocked change and opens a dialog that explains it.
 */
package app.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.takisoft.preferencex.SwitchPreferenceCompat;

import app.base.BasePreferenceFragment;
import app.dialogs.AppDialog;
import app.helpers.ViewHelpers;
import app.ui.ColourOptionAction;
import app.utils.CommonUtils;

import io.github.dalsavan.sitsync.R;
import io.github.dalsavan.sitsync.settings.SettingsActivity;

public class BehaviourSettingsFragment extends BasePreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener
{
    /**
     * Kept so the listener can turn the switch back off; it stays null if the XML lacks a
     * more_presets entry.
     */
    public SwitchPreferenceCompat morePresetsPref;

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
        ((SettingsActivity) getActivity()).updateToolbar(R.string.behaviour, false);
    }

    @Override
    public final void onCreatePreferences()
    {
        // Load preferences from XML file
        addPreferencesFromResource(R.xml.setting_pref_behaviour);

        // findPreference returns null if the key is absent, and the cast fails if the entry is
        // another preference type.
        morePresetsPref = (SwitchPreferenceCompat) findPreference("more_presets");
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key)
    {
        if (key.equals("more_presets"))
        {
            // More presets need the pro version: switch it back off and explain why
            if (prefs.getBoolean("more_presets", false) && !prefs.getBoolean("pro_purchased", false))
            {
                // Storing false re-enters this method with the same key, where the check now
                // fails, so the dialog opens once.
                if (morePresetsPref != null) morePresetsPref.setChecked(false);

                final FragmentActivity activity = requireActivity();
                final AppDialog dialog = new AppDialog(activity);
                AppDialog.setMessage(
                    dialog,
                    ViewHelpers.applyTitle(
                        R.string.requires_pro_title,
                        dialog,
                        null,
                        2,
                        R.string.requires_pro_summary
                    ),
                    null,
                    ColourOptionAction.REQUIRES_PRO_MESSAGE,
                    2
                );
                AppDialog.setCornerRadius(dialog, 8F);
                AppDialog.setPositiveButton(dialog, R.string.dismiss, null, null, 6);
                CommonUtils.observeLifecycle(dialog);
                dialog.show();
            }
        }
    }
}
