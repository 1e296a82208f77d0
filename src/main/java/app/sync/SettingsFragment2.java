/*
 * Shows the one-time-run settings screen from XML and keeps its preference widgets in step with
 * the stored values. While the fragment is resumed, it listens for preference changes and writes
 * each changed value back into the matching widget. The hour and minute fields get a summary
 * provider, an input binder and an integer check. The rest wires dependency injection: a component
 * manager created once under a lock, a wrapped context made on first attach, and a flag that
 * limits injection to one time.
 */
package app.sync;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.SeekBarPreference;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.input.InputBinder;
import app.utils.Checks;
import app.ui.ThemedFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import io.github.dalsavan.sitsync.R;
import io.github.dalsavan.sitsync.preference.custom.SpeedInfoPreference;

public class SettingsFragment2 extends ThemedFragment implements SharedPreferences.OnSharedPreferenceChangeListener, GeneratedComponentManager<Object> {

    public static final int defaultState = 0;
    /**
     * Guards creation of componentManager; the field is volatile so the unlocked check in
     * generatedComponent sees a fully built manager.
     */
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    public boolean contextInjected;
    /**
     * Both onAttach overloads can run, and this flag keeps the component lookup to the first one.
     */
    public boolean injected = false;
    public SpeedInfoPreference speedInfoPreference;
    public EditTextPreference minutesPreference;
    public EditTextPreference hoursPreference;
    public SeekBarPreference speedPreference;
    public ListPreference runningModePreference;
    public ListPreference loggingModePreference;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails when the fragment is reattached to a different activity than the one its wrapped
        // context was made for.
        Checks.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        if (!this.injected) {
            this.injected = true;
            ((SettingsFragmentInjector) this.generatedComponent()).getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContext();
        if (!this.injected) {
            this.injected = true;
            ((SettingsFragmentInjector) this.generatedComponent()).getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get the component-aware context wrapper instead of the
        // plain activity context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onPause() {
        super.onPause();
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            Object object = this.componentLock;
            synchronized (object) {
                // The second check inside the lock stops two threads from each creating a manager.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is wrapped so view models can come from the injection component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setUpPreferences();
    }

    public final void setUpPreferences() {
        // The preferences must be inflated before the findPreference lookups below. Each cast requires the
        // preference type in the XML to match.
        this.addPreferencesFromResource(R.xml.one_time_preferences);

        // get speed preference
        speedInfoPreference = (SpeedInfoPreference) this.findPreference("custom_steps_one_time");
        // get time preference
        minutesPreference = (EditTextPreference) this.findPreference("minutes_one_time");
        // Each cast requires the XML entry with that key to be of that preference type, or a
        // ClassCastException is thrown.
        hoursPreference = (EditTextPreference) this.findPreference("hours_one_time");
        speedPreference = (SeekBarPreference) this.findPreference("speed_one_time");
        runningModePreference = (ListPreference) this.findPreference("running_mode_one_time");
        loggingModePreference = (ListPreference) this.findPreference("logging_mode");

        // Summaries for the hour and minute preferences
        hoursPreference.setSummaryProvider(new DurationSummaryProvider("hour"));
        minutesPreference.setSummaryProvider(new DurationSummaryProvider("min"));

        // Both text fields get an InputBinder for their edit box and a PrefChangeListener that
        // rejects non-integer text, with positions 0 for hours and 1 for minutes.
        hoursPreference.setOnBindEditTextListener(new InputBinder());
        hoursPreference.setOnPreferenceChangeListener(new PrefChangeListener(this, 0));
        minutesPreference.setOnBindEditTextListener(new InputBinder());
        minutesPreference.setOnPreferenceChangeListener(new PrefChangeListener(this, 1));
    }

    /**
     * The wrapper is made once from the base context. contextInjected stores whether
     * FragmentGetContextFix is disabled for that context.
     */
    public final void ensureContext() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when the fragment has no base context and the flag is false; otherwise
        // returns the wrapper, made on first need.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        this.ensureContext();
        return this.contextWrapper;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        ListPreference listPreference;
        switch (key) {
            case "speed_one_time":
                speedInfoPreference.updateSpeedText();
                // The speed text is refreshed and the seek bar is set from the stored int, or 120
                // when the key is absent.
                speedPreference.setValue(sharedPreferences.getInt(key, 120));
                return;
            case "logging_mode":
                listPreference = loggingModePreference;
                break;

            case "running_mode_one_time":
                listPreference = runningModePreference;
                break;

            case "hours_one_time":
                // Hours and minutes are read back as strings with "0" as the default, so the text
                // fields show 0 when the key is missing.
                hoursPreference.setText(sharedPreferences.getString(key, "0"));
                return;
            case "minutes_one_time":
                minutesPreference.setText(sharedPreferences.getString(key, "0"));
                return;
            default:
                return;
        }
        // Both list preferences share this step and fall back to "0" when their key is absent.
        listPreference.setValue(sharedPreferences.getString(key, Integer.toString(0)));
        return;
    }
}
