package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Two of the app's callbacks: 26 is the summary of a one-time duration setting ("N hour(s)" or
 * "N min"), 27 reports a failed continuous sync.
 */
public final class x_2 implements Preference.SummaryProvider<EditTextPreference>, OnFailureListener {
    public final int index;
    public final Context context;
    public final String unit;
    public final FirebaseAnalytics analytics;

    public x_2(Context context, String unit, int index) {
        this.context = context;
        this.unit = unit;
        this.analytics = null;
        this.index = index;
    }

    public x_2(Context context, FirebaseAnalytics analytics, int index) {
        this.context = context;
        this.unit = null;
        this.analytics = analytics;
        this.index = index;
    }

    @Override
    public CharSequence provideSummary(EditTextPreference preference) {
        String amount = preference.getText() == null ? "0" : preference.getText();
        return amount + " " + unit + ("hour".equals(unit) && !"1".equals(amount) ? "s" : "");
    }

    @Override
    public void onFailure(Exception e) {
        Log.w("FitSyncService", "Sync failed", e);
        Bundle params = new Bundle();
        params.putString("record_success", "false");
        analytics.logEvent("continuous_record", params);
    }
}
