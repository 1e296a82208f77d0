/*
 * Shows an EditTextPreference's value, followed by a fixed unit, as that preference's summary.
 */
package app.sync;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

/**
 * The summary of a one-time duration setting: "N hour(s)" or "N min".
 */
public final class DurationSummaryProvider implements Preference.SummaryProvider<EditTextPreference> {
    public final String unit;

    public DurationSummaryProvider(String unit) {
        this.unit = unit;
    }

    @Override
    public CharSequence provideSummary(EditTextPreference preference) {
        String amount = preference.getText() == null ? "0" : preference.getText();
        // Only the unit "hour" gets an s, and only when the amount isn't "1": "2" gives "2 hours",
        // null gives "0 hours", and "5" with "min" gives "5 min".
        return amount + " " + unit + ("hour".equals(unit) && !"1".equals(amount) ? "s" : "");
    }
}
