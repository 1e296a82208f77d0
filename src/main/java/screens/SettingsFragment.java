/*
 * Loads the settings root and wires five entries, each of which adds its sub-screen over the
 * fragment container. Each entry names its back stack entry by its key. A listener on the parent
 * fragment manager watches for that back stack to empty.
 */
package screens;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import app.base.BasePreferenceFragment;
import app.settings.AppearanceSettingsFragment;
import app.settings.BehaviourSettingsFragment;
import app.settings.OtherSettingsFragment;
import app.settings.SecuritySettingsFragment;
import app.settings.ToyBoxSettingsFragment;
import io.github.dalsavan.sitsync.R;
import io.github.dalsavan.sitsync.settings.SettingsActivity;

/**
 * The settings root: each entry opens its sub-screen on the back stack. When back returns here, the
 * toolbar shows "Settings" with the close icon again.
 */
public final class SettingsFragment extends BasePreferenceFragment {
    @Override
    public void onCreatePreferences() {
        // The XML has to be loaded before open, because findPreference returns null for keys not
        // yet added.
        addPreferencesFromResource(R.xml.settings_root);
        open("appearance", new AppearanceSettingsFragment());
        open("behaviour", new BehaviourSettingsFragment());
        open("security", new SecuritySettingsFragment());
        open("other", new OtherSettingsFragment());
        open("toy_box", new ToyBoxSettingsFragment());
        getParentFragmentManager().addOnBackStackChangedListener(() -> {
            // Zero entries means every sub-screen has been popped; the activity check skips the
            // update once the fragment is detached.
            if (getParentFragmentManager().getBackStackEntryCount() == 0 && getActivity() != null) {
                ((SettingsActivity) getActivity()).updateToolbar(R.string.settings, true);
            }
        });
    }

    private void open(String key, Fragment screen) {
        Preference entry = findPreference(key);
        // The same screen instance is added on each click, and returning true tells the preference
        // that the click is handled.
        entry.setOnPreferenceClickListener(preference -> {
            getParentFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, screen)
                    .addToBackStack(key)
                    .commit();
            return true;
        });
    }
}
