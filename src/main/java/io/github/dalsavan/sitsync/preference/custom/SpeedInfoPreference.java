/*
 * Shows a stored speed setting in a custom preference row, both as steps per minute and as a km/h
 * figure computed from it. The constructor reads from its XML attribute which stored setting the
 * row follows. onBindViewHolder finds the two text views in the bound layout and then calls
 * updateSpeedText, which reads the int from the default shared preferences and fills whichever
 * views are present. updateSpeedText is public, so it can be called again to refresh the row after
 * the stored value changes.
 */
package io.github.dalsavan.sitsync.preference.custom;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.Preference;

import prefs.PreferenceNames;
import androidx.preference.PreferenceViewHolder;

import io.github.dalsavan.sitsync.R;

import java.util.Locale;

import styles.PreferenceStyleables;

public class SpeedInfoPreference extends Preference {

    // Parent preference
    public final String parentKey;

    // UI elements
    public TextView spmTv;
    public TextView kphTv;

    public SpeedInfoPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedInfoPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Set the layout resource
        setLayoutResource(R.layout.speed_info);

        // Retrieve the parent preference
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs,
                PreferenceStyleables.SpeedInfoPreference
        );

        // A missing attribute yields null, which the next line rejects so inflation fails at once
        // instead of later when the switch runs.
        parentKey = typedArray.getString(0);
        if (parentKey == null) throw new NullPointerException("Need to put a parent preference");

        // The TypedArray must not be used after recycle, so parentKey is read before this.
        typedArray.recycle();
    }

    public final void updateSpeedText() {
        SharedPreferences prefs = getContext().getSharedPreferences(PreferenceNames.getDefaultName(getContext()), Context.MODE_PRIVATE);
        final int speed;
        // The "speed" default of 150 is the same default FitService and FitSyncService use when
        // nothing is stored.
        switch (parentKey) {
            case "speed":
                speed = prefs.getInt("speed", 150);
                break;
            case "speed_one_time":
                speed = prefs.getInt("speed_one_time", 120);
                break;
            default:
                throw new IllegalArgumentException("Unknown parent preference string.");
        }

        if (spmTv != null) {
            spmTv.setText(String.valueOf(speed));
        }
        if (kphTv != null) {
            // Quadratic in speed; for 150 it is 11.25 - 4.755 + 2.1181 = 8.6131, shown as "8.61",
            // and for 120 it is 7.2 - 3.804 + 2.1181 = 5.5141, shown as "5.51"; Locale.US keeps
            // the decimal point a dot.
            double kph = (double) speed * speed * 0.0005 - speed * 0.0317 + 2.1181;
            kphTv.setText(String.format(Locale.US, "%.2f", kph));
        }
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        spmTv = (TextView) holder.findViewById(R.id.steps_per_minute);
        kphTv = (TextView) holder.findViewById(R.id.km_h);

        // Refreshing on every bind makes a recycled row show the current stored value rather than
        // the old text.
        updateSpeedText();
    }
}
