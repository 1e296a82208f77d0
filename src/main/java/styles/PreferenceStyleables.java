/*
 * Re-exports the generated R.styleable.SpeedInfoPreference attribute array as a static field of a
 * holder that cannot be instantiated.
 */
package styles;

import io.github.dalsavan.sitsync.R;

/**
 * The attributes that the app's custom preferences read from their XML.
 */
public final class PreferenceStyleables {
    public static final int[] SpeedInfoPreference = R.styleable.SpeedInfoPreference;

    private PreferenceStyleables() {
    }
}
