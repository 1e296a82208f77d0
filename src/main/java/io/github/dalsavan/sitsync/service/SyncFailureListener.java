/*
 * When a continuous sync fails, logs a warning with the exception and sends the analytics event
 * "continuous_record", whose record_success parameter is the string "false".
 */
package io.github.dalsavan.sitsync.service;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Reports a failed continuous sync.
 */
public final class SyncFailureListener implements OnFailureListener {
    public final FirebaseAnalytics analytics;

    public SyncFailureListener(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public void onFailure(Exception e) {
        Log.w("FitSyncService", "Sync failed", e);
        Bundle params = new Bundle();
        params.putString("record_success", "false");
        analytics.logEvent("continuous_record", params);
    }
}
