/*
 * Screen of six preset slots for the one-time settings. A click on a slot logs an analytics event,
 * then looks the slot up in the view model's preset list: an empty slot opens a dialog that offers
 * to save the current one-time preferences as that preset, and a filled one offers to load or
 * clear it. The preset list is observed for the view's lifetime, and a countdown runs toward the
 * stored one-time sync time; onViewCreated starts both, and onDestroyView cancels the countdown.
 * The second row of three slots shows only while the more_presets preference is on.
 */
package app.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.actions.SavePresetAction;
import kotlin.Lazy;
import app.dialogs.AppDialog;
import app.enums.EnumValues;
import app.extras.ExtrasProducer;
import app.functions.LoadPresetAction;
import app.functions.Producer;
import app.settings2.ValueLauncher;
import app.modes.Modes;
import app.owners.FragmentOwnerProducer;
import app.owners.StoreOwnerProducer;
import app.preference.PassThroughActivityResultContract;
import app.presets.Preset;
import app.results.ResultCallback;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.LazyKt;
import app.ui.ColourOptionAction;
import app.utils.CommonUtils;
import io.github.dalsavan.sitsync.R;
import prefs.PreferenceNames;

public final class OneTimeReviewFragment extends HiltFragment {
    public FirebaseAnalytics analytics;
    public TextView summaryTextView;
    /**
     * Keys 1 to 6 are the preset numbers, matching what each button's listener passes to
     * showPresetDialog.
     */
    public final HashMap<Integer, MaterialButton> presetButtons = new HashMap<>();
    /**
     * Container for slots 4 to 6, shown or hidden by the more_presets preference.
     */
    public View additionalPresets;
    public CountDownTimer syncTimer;
    public static final int ZERO_VALUE = 0;

    public ActivityResultLauncher requestNotificationPermissionLauncher;
    public ActivityResultLauncher settingsPermissionLauncher;

    /**
     * Resolved lazily on first getValue, so the model is created only when onViewCreated or a
     * preset click first asks for it.
     */
    public final ViewModelLazy viewModel;

    public OneTimeReviewFragment() {
        // Variant 2 selects HiltFragment's default branch, which injects analytics.
        super(2);
        Producer factoryProducer = new Producer(8, this);
        FragmentOwnerProducer ownerProducer = new FragmentOwnerProducer(this);
        Lazy owner = LazyKt.lazy(new StoreOwnerProducer(ownerProducer));
        KClass modelClass = Reflection.getOrCreateKotlinClass(OneTimeReviewViewModel.class);
        Producer storeProducer = new Producer(9, owner);
        ExtrasProducer extrasProducer = new ExtrasProducer(null, owner);
        viewModel = new ViewModelLazy(modelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityResultContracts.RequestPermission presetContract = new ActivityResultContracts.RequestPermission();
        // Both launchers are registered in onCreate because registration must happen before the
        // fragment is started.
        requestNotificationPermissionLauncher = registerForActivityResult(presetContract, new ResultCallback(5));
        PassThroughActivityResultContract exportContract = new PassThroughActivityResultContract();
        settingsPermissionLauncher = registerForActivityResult(exportContract, new ResultCallback(6));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_one_time_review, container, false);
        Context context = requireContext();
        rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackground));

        additionalPresets = rootView.findViewById(R.id.additional_preset_buttons);

        MaterialButton consistentPreset1 = rootView.findViewById(R.id.preset_button_1);
        MaterialButton consistentPreset2 = rootView.findViewById(R.id.preset_button_2);
        MaterialButton consistentPreset3 = rootView.findViewById(R.id.preset_button_3);
        MaterialButton additionalPreset1 = rootView.findViewById(R.id.preset_button_4);
        MaterialButton additionalPreset2 = rootView.findViewById(R.id.preset_button_5);
        MaterialButton additionalPreset3 = rootView.findViewById(R.id.preset_button_6);

        presetButtons.put(1, consistentPreset1);
        presetButtons.put(2, consistentPreset2);
        presetButtons.put(3, consistentPreset3);
        presetButtons.put(4, additionalPreset1);
        presetButtons.put(5, additionalPreset2);
        presetButtons.put(6, additionalPreset3);

        consistentPreset1.setOnClickListener(view -> showPresetDialog(1));
        consistentPreset2.setOnClickListener(view -> showPresetDialog(2));
        consistentPreset3.setOnClickListener(view -> showPresetDialog(3));

        additionalPreset1.setOnClickListener(view -> showPresetDialog(4));
        additionalPreset2.setOnClickListener(view -> showPresetDialog(5));
        additionalPreset3.setOnClickListener(view -> showPresetDialog(6));

        Context prefsContext = requireContext();
        SharedPreferences prefs = prefsContext.getSharedPreferences(PreferenceNames.getDefaultName(prefsContext), Context.MODE_PRIVATE);
        // Only hides here. onResume applies both states, so a change made while away shows when
        // the user comes back.
        if (!prefs.getBoolean("more_presets", false)) {
            additionalPresets.setVisibility(View.GONE);
        }

        summaryTextView = rootView.findViewById(R.id.button_summary);

        MaterialButton recordButton = rootView.findViewById(R.id.record_button);
        recordButton.setOnClickListener(new ReviewClickListener(this));

        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Show/hide additional presets based on preference
        Context context = getContext();
        if (context == null) return;
        SharedPreferences prefs = context.getSharedPreferences(PreferenceNames.getDefaultName(context), Context.MODE_PRIVATE);
        if (!prefs.getBoolean("more_presets", false)) {
            additionalPresets.setVisibility(View.GONE);
        } else {
            additionalPresets.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Observe preset data to update UI
        final OneTimeReviewViewModel vm = (OneTimeReviewViewModel) this.viewModel.getValue();
        // The observer is tied to the view's lifecycle owner, so it can only be registered while the
        // view exists. Otherwise this throws.
        final LifecycleOwner lifecycle = getViewLifecycleOwner();
        if (lifecycle == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner for " + this
                    + " when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        NotificationPermissionLambda callback = new NotificationPermissionLambda(this, 2);
        CallbackObserver observer = new CallbackObserver(callback);
        // A new observer is added for each created view, and it is dropped when that view's
        // lifecycle ends.
        vm.presetLiveData.observe(lifecycle, observer);
        // Starts nothing if there is no context or no stored sync time.
        startSyncCountdown();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The countdown writes to this view; onViewCreated starts it again for the next one.
        if (syncTimer != null) syncTimer.cancel();
    }

    /**
     * Builds readable text from the plural resource length_time, passing the count and a unit word
     * as format arguments. Example: hours 2 and minutes 0 give the plural text for 2 followed by a
     * space; both 0 give the duration_not_set string alone.
     */
    public final String formatDuration(int hours, int minutes) {
        StringBuilder duration = new StringBuilder();

        if (hours != ZERO_VALUE) {
            duration.append(getResources().getQuantityString(R.plurals.length_time, hours, hours,
                    "hour")).append(' ');
        }

        if (minutes != ZERO_VALUE) {
            duration.append(getResources().getQuantityString(R.plurals.length_time, minutes, minutes,
                    "minute"));
        }

        // With both parts zero the placeholder is used, so at least one of the three appends
        // always runs.
        if (hours == ZERO_VALUE && minutes == ZERO_VALUE) {
            duration.append(getString(R.string.duration_not_set));
        }

        return duration.toString();
    }

    public final void showPresetDialog(int presetNumber) {
        Context context = getContext();
        if (context == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("content_type", "Preset");
        // Logged on every click that has a context, before any preset lookup.
        analytics.logEvent("select_content", bundle);

        // The LiveData value is null until the flow first emits; a null list and a missing number
        // both lead to the save dialog.
        final Object liveValue = ((OneTimeReviewViewModel) this.viewModel.getValue()).presetLiveData.getValue();
        List<Preset> currentPresets = (List<Preset>) liveValue;
        Preset preset = null;
        if (currentPresets != null) {
            for (Preset p : currentPresets) {
                if (p.number == presetNumber) {
                    preset = p;
                    break;
                }
            }
        }

        if (currentPresets == null || preset == null) {
            SharedPreferences prefs = context.getSharedPreferences(PreferenceNames.getDefaultName(context), Context.MODE_PRIVATE);
            // Build a preset from the current one-time settings
            final int newUpdatedSpeed = prefs.getInt("speed_one_time", 120);

            final int newUpdatedHours = Integer.parseInt(
                    context.getSharedPreferences(PreferenceNames.getDefaultName(context), Context.MODE_PRIVATE).getString("hours_one_time", "0")
            );
            final int newUpdatedMinutes = Integer.parseInt(
                    context.getSharedPreferences(PreferenceNames.getDefaultName(context), Context.MODE_PRIVATE).getString("minutes_one_time", "0")
            );

            final int loggingModeOrdinal = Integer.parseInt(
                    context.getSharedPreferences(PreferenceNames.getDefaultName(context), Context.MODE_PRIVATE).getString(
                            "logging_mode",
                            Integer.toString(0)
                    )
            );

            // Find the logging mode whose ordinal matches the stored value
            int newLoggingMode = 0;
            // If no ordinal matches the stored value, newLoggingMode stays 0.
            for (int mode : EnumValues.values(2)) {
                if (EnumValues.ordinal(mode) == loggingModeOrdinal) {
                    newLoggingMode = mode;
                    break;
                }
            }

            final int newRunningMode = Modes.runningModeOf(Integer.parseInt(
                context.getSharedPreferences(PreferenceNames.getDefaultName(context), Context.MODE_PRIVATE).getString(
                    "running_mode_one_time",
                    Integer.toString(0)
                )
            ));
            Modes.requireMode(newLoggingMode);
            Modes.requireMode(newRunningMode);

            Preset defaultPreset = new Preset(
                presetNumber, newUpdatedSpeed, newUpdatedHours, newUpdatedMinutes, newLoggingMode, newRunningMode
            );
            // Distance in km is the duration in hours times (0.0005·s² − 0.0317·s + 2.1181), with
            // s in steps/min. Example: s = 120 and 1 h 30 min give 5,400,000 ms / 3.6E06 = 1.5 h,
            // times (7.2 − 3.804 + 2.1181 = 5.5141), so 8.27115, shown as "8.27 km"; Locale.US
            // keeps the decimal point.
            long durationMillis = TimeUnit.MINUTES.toMillis(newUpdatedMinutes) + TimeUnit.HOURS.toMillis(newUpdatedHours);
            double speed = newUpdatedSpeed;
            String presetSummary = getString(
                    R.string.preset_summary,
                    new Object[]{
                            presetNumber,
                            formatDuration(newUpdatedHours, newUpdatedMinutes),
                            newUpdatedSpeed + " steps/min",
                            String.format(
                                    Locale.US, "%.2f km",
                                    durationMillis / 3.6E06 * (speed * speed * 0.0005 - speed * 0.0317 + 2.1181)
                            ),
                            Modes.loggingModeLabel(newLoggingMode),
                            Modes.runningModeLabel(newRunningMode)
                    }
            );
            // The save action gets the preset built from preferences under this slot's number.
            SavePresetAction saveAction = new SavePresetAction(this, defaultPreset);
            AppDialog presetDialog = new AppDialog(requireActivity());
            AppDialog.setTitle(presetDialog, null,
                    presetDialog.getContext().getString(R.string.preset_title, Integer.valueOf(presetNumber)), 1);
            AppDialog.setMessage(presetDialog, null, presetSummary, ColourOptionAction.PRESET_SUMMARY_MESSAGE, 1);
            AppDialog.setNegativeButton(presetDialog, R.string.no_thanks, null, 6);
            AppDialog.setCornerRadius(presetDialog, 8.0f);
            AppDialog.setPositiveButton(presetDialog, null, "Save", saveAction, 1);
            CommonUtils.observeLifecycle(presetDialog);
            presetDialog.show();
        } else {
            int hours = preset.hours;
            int minutes = preset.minutes;
            int speedValue = preset.speed;
            // Same distance formula as in the save branch, here using the stored preset's hours,
            // minutes and speed.
            long durationMillis = TimeUnit.MINUTES.toMillis(minutes) + TimeUnit.HOURS.toMillis(hours);
            double speed = speedValue;
            String summary = getString(
                    R.string.preset_exists_summary,
                    new Object[]{
                            formatDuration(hours, minutes),
                            speedValue + " steps/min",
                            String.format(
                                    Locale.US, "%.2f km",
                                    durationMillis / 3.6E06 * (speed * speed * 0.0005 - speed * 0.0317 + 2.1181)
                            ),
                            Modes.loggingModeLabel(preset.loggingMode),
                            Modes.runningModeLabel(preset.runningMode)
                    });
            // Listener for the neutral Clear Preset button, given the slot number.
            ValueLauncher dialogListener = new ValueLauncher(this, presetNumber);
            LoadPresetAction loadAction = new LoadPresetAction(context, preset, this);
            AppDialog presetDialog = new AppDialog(requireActivity());
            AppDialog.setTitle(presetDialog, null,
                    presetDialog.getContext().getString(R.string.preset_exists_title, Integer.valueOf(presetNumber)), 1);
            AppDialog.setCornerRadius(presetDialog, 8.0f);
            AppDialog.setMessage(presetDialog, null, summary, ColourOptionAction.PRESET_EXISTS_MESSAGE, 1);
            AppDialog.setPositiveButton(presetDialog, null, "Load", loadAction, 1);
            AppDialog.setNegativeButton(presetDialog, R.string.dismiss, null, 6);
            presetDialog.neutralButton(null, "Clear Preset", dialogListener);
            CommonUtils.observeLifecycle(presetDialog);
            presetDialog.show();
        }
    }

    /**
     * Reads the stored one-time sync time as epoch milliseconds; -1, which is also the default,
     * means none is set, and then no timer starts.
     */
    public final void startSyncCountdown() {
        Context context = getContext();
        if (context == null) return;
        SharedPreferences prefs = context.getSharedPreferences(PreferenceNames.getDefaultName(context), Context.MODE_PRIVATE);
        long nextSync = prefs.getLong("last_sync_one_time", -1);
        Date nextSyncDate = (nextSync == -1) ? null : new Date(nextSync);
        if (nextSyncDate == null) return;

        long millisUntilSync = nextSyncDate.getTime() - System.currentTimeMillis();
        long twoSeconds = TimeUnit.SECONDS.toMillis(2);

        // A time less than two seconds ahead, or already past, starts no timer. Example: a time 90
        // s ahead starts a 90,000 ms countdown, while one 1.5 s ahead does nothing.
        if (millisUntilSync >= twoSeconds) {
            // Cancel previous timer to avoid duplicates
            if (syncTimer != null) {
                syncTimer.cancel();
            }

            // start() returns the timer, which is kept so that onDestroyView and the next start
            // can cancel it.
            syncTimer = new RunCountdownTimer(millisUntilSync, this).start();
        }
    }
}
