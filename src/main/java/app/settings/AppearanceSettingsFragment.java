/*
 * Shows the appearance settings screen and reacts to two stored settings while the screen is in
 * the foreground. onCreatePreferences loads the preferences from XML, keeps the emoji switch and
 * hooks the theme entry to a colour click listener. onResume registers this fragment as a
 * SharedPreferences listener and onPause removes it, so onSharedPreferenceChanged only runs
 * between the two. A theme change re-applies night mode, and turning on the emoji switch without
 * the pro flag is undone and explained in a dialog.
 */
package app.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.takisoft.preferencex.SwitchPreferenceCompat;

import app.actions.ThemeColourClickListener;
import app.base.BasePreferenceFragment;
import androidx.appcompat.app.AppCompatDelegate;
import app.dialogs.AppDialog;
import app.helpers.ViewHelpers;
import app.prefs.PrefsHelper;
import app.ui.ColourOptionAction;
import app.utils.CommonUtils;

import io.github.dalsavan.sitsync.R;
import io.github.dalsavan.sitsync.settings.SettingsActivity;

public class AppearanceSettingsFragment extends BasePreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener
{
    /**
     * Held so the change listener can flip the switch back; it is null if the XML has no
     * event_emoji_off entry.
     */
    public SwitchPreferenceCompat eventEmojiPref;
    public final static int FIRST_INDEX = 0;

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
        ((SettingsActivity)getActivity()).updateToolbar(R.string.appearance, false);
    }

    @Override
    public final void onCreatePreferences()
    {
        // Load preferences from XML file
        addPreferencesFromResource(R.xml.settings_pref_ui);

        eventEmojiPref = (SwitchPreferenceCompat) findPreference("event_emoji_off");

        Preference themePreference = findPreference("pref_change_theme");
        if (themePreference != null)
        {
            themePreference.setOnPreferenceClickListener(new ThemeColourClickListener(this));
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key)
    {
        switch (key)
        {
            case "theme":
                // Apply the newly chosen theme
                AppCompatDelegate.setDefaultNightMode(ViewHelpers.nightModeFrom(PrefsHelper.getPreferences(getActivity())));
                break;
            case "event_emoji_off":
                // Turning off event emoji needs the pro version: switch it back and explain why
                if (prefs.getBoolean("event_emoji_off", false) && !prefs.getBoolean("pro_purchased", false))
                {
                    // setChecked stores false, which calls this listener again with the same key;
                    // the value is then false, so no second dialog opens.
                    if (eventEmojiPref != null) eventEmojiPref.setChecked(false);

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
                    // show comes last so the dialog appears with its title, message, corners and
                    // button already set.
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }
}
