/*
 * Reposts the ongoing notification, built by FitService.buildNotification, whenever the "speed" or
 * "last_sync_time" preference changes, and ignores every other key.
 */
package app.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import io.github.dalsavan.sitsync.service.FitService;

public final class SyncPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final FitService service;

    public SyncPreferenceListener(FitService service) {
        this.service = service;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        int DEFAULT_INT = FitService.DEFAULT_INT;

        if (!key.equals("speed") && !key.equals("last_sync_time")) {
            return;
        }

        NotificationManager mNotificationManager =
                (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting under id 1 replaces the notification already shown with that id instead of
        // adding another one.
        mNotificationManager.notify(1, service.buildNotification());
    }
}
