/*
 * A one-argument Kotlin function that ignores the dialog it is called with. It copies a preset's
 * fields into the default shared preferences under the one-time setting keys.
 */
package app.functions;

import android.content.Context;

import app.enums.EnumValues;
import app.presets.Preset;
import app.sync.OneTimeReviewFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import prefs.PreferenceNames;

/**
 * Loads the preset into the one-time settings.
 */
public final class LoadPresetAction extends Lambda implements Function1 {
    public final Context context;
    public final Preset preset;
    public final OneTimeReviewFragment fragment;

    public LoadPresetAction(Context context, Preset preset, OneTimeReviewFragment fragment) {
        super(1);
        this.context = context;
        this.preset = preset;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object dialog) {
        // Speed is stored as an int, but hours, minutes and the modes as strings, so readers must
        // use the matching getters. Modes go through EnumValues.ordinal, so a running mode of 2 is
        // stored as "1". apply updates memory at once and writes to disk later.
        context.getSharedPreferences(PreferenceNames.getDefaultName(context), Context.MODE_PRIVATE).edit()
                .putInt("speed_one_time", preset.speed)
                .putString("hours_one_time", Integer.toString(preset.hours))
                .putString("minutes_one_time", Integer.toString(preset.minutes))
                .putString("logging_mode", Integer.toString(EnumValues.ordinal(preset.loggingMode)))
                .putString("running_mode_one_time", Integer.toString(EnumValues.ordinal(preset.runningMode)))
                .apply();
        return Unit.INSTANCE;
    }
}
