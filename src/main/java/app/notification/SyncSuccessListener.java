/*
 * Handles a successful sync task by storing the start time as the last sync time. When
 * stopOnSuccess is set, it also marks the service state inactive, stops FitService and posts a
 * high-priority "times up" notification that opens MainActivity. When an analytics instance was
 * given, it then logs a continuous_record event with record_success set to true.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.state.ServiceState;

import com.google.android.gms.tasks.OnSuccessListener;

import io.github.dalsavan.sitsync.R;
import io.github.dalsavan.sitsync.main.MainActivity;
import io.github.dalsavan.sitsync.service.FitService;
import io.github.dalsavan.sitsync.service.FitSyncService;

import java.text.DateFormat;
import java.util.Date;

import modes.RunningModes;

import prefs.PreferenceNames;

import sync.SyncStore;

public final class SyncSuccessListener implements OnSuccessListener {

    public final FitSyncService service;
    public final long startTime;
    public final boolean stopOnSuccess;
    public final FirebaseAnalytics analytics;

    public SyncSuccessListener(
            FitSyncService service, long startTime, boolean stopOnSuccess, FirebaseAnalytics analytics) {
        this.service = service;
        this.startTime = startTime;
        this.stopOnSuccess = stopOnSuccess;
        this.analytics = analytics;
    }

    @Override
    public final void onSuccess(Object o) {
        Void aVoid = (Void) o;
        Log.i("FitSyncService", "Successfully updated");
        // The stored value is startTime, the time passed in at construction, not the time this
        // callback runs, and apply writes it asynchronously.
        Date d = new Date(startTime);
        FitSyncService context = service;
        context.getSharedPreferences(PreferenceNames.getDefaultName(context), Context.MODE_PRIVATE)
                .edit()
                .putLong("last_sync_time", d.getTime())
                .apply();
        if (stopOnSuccess) {
            ServiceState.deactivate(context);
            int DEFAULT_INT = FitService.DEFAULT_INT;
            context.stopService(new Intent(context, FitService.class));
            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from API 26, so older releases skip channel creation and the
            // builder ignores the channel id there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = NotificationHelper.createSyncAlarmChannel();
                mNotificationManager.createNotificationChannel(channel);
            }
            Intent nIntent = new Intent(context, MainActivity.class);
            PendingIntent pi =
                    PendingIntent.getActivity(context, 0, nIntent, PendingIntent.FLAG_MUTABLE, null);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "FitSyncService");
            builder.setSmallIcon(R.drawable.ic_notification);
            builder.setContentIntent(pi);
            builder.setAutoCancel(true);
            builder.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
            // Priority 1 is the high priority that releases without channels use in place of the
            // channel's importance.
            builder.setPriority(1);
            Object[] formatArgs = new Object[1];
            Date stopDate = SyncStore.getStopTime(context);
            // The stop time is formatted in the locale's short time style, such as hours and
            // minutes, for the sync_stop title.
            formatArgs[0] = DateFormat.getTimeInstance(DateFormat.SHORT).format(stopDate);
            builder.setContentTitle(context.getString(R.string.sync_stop, formatArgs));
            builder.setSubText(context.getString(R.string.times_up));
            builder.setContentText(
                    context.getString(
                            R.string.timer_complete,
                            Integer.valueOf(RunningModes.getHours(SyncStore.getRunningMode(context)))));
            // Id 2 differs from the id 1 used for the ongoing notification, so this post does not
            // replace that one.
            mNotificationManager.notify(2, builder.build());
        }
        // A null analytics instance skips only the logging and leaves the work above unaffected.
        if (analytics != null) {
            Bundle params = new Bundle();
            params.putString("record_success", "true");
            analytics.logEvent("continuous_record", params);
        }
    }
}
