/*
 * Runs the ongoing sync as a foreground service with a persistent notification and drives the
 * periodic work through an alarm. onStartCommand saves the start time in the default preferences,
 * drops the stored last sync time, shows the notification, arms a repeating alarm that launches
 * FitSyncService, and registers a preference listener. onDestroy reverses these steps: it cancels
 * the alarm, unregisters the listener and clears the sync state. setSyncAlarm is static, so it can
 * be called without a service instance.
 */
package io.github.dalsavan.sitsync.service;

import androidx.core.content.ContextCompat;

import app.notification.LocalBinder;
import app.notification.NotificationHelper;
import app.notification.SyncPreferenceListener;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;

import prefs.PreferenceNames;

import io.github.dalsavan.sitsync.R;
import io.github.dalsavan.sitsync.biometric.BiometricActivity;

import java.text.DateFormat;
import java.util.Date;

import sync.SyncStore;

import crash.CrashReporter;

import notify.ForegroundApi29;
import notify.ForegroundApi34;
import notify.NotificationCompatBuilder;

public class FitService extends Service {
    public static final int DEFAULT_INT;

    static {
        DEFAULT_INT = 0;
    }

    /**
     * Every start uses this same ID, so a later startForeground updates the existing notification
     * instead of adding a second one.
     */
    private static final int NOTIFICATION_ID = 1;
    public final LocalBinder binder = new LocalBinder();
    /**
     * Created anew in each onStartCommand and unregistered in onDestroy; it is null until the
     * first start.
     */
    public SyncPreferenceListener prefsListener;

    /**
     * Arms or cancels the alarm that starts FitSyncService. Both branches build the PendingIntent
     * with request code 0 and the same target, so the cancel branch matches the one the arm branch
     * scheduled.
     */
    public static void setSyncAlarm(Context context, boolean active) {
        AlarmManager alarmManager;
        int secondsInMillis = 1000;
        int minutesInMillis = 60 * secondsInMillis;

        PendingIntent pIntent = PendingIntent.getService(
                context,
                0,
                new Intent(context, FitSyncService.class),
                PendingIntent.FLAG_MUTABLE
        );

        alarmManager = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        if (active) {
            // The first run comes one minute (60,000 ms) from now, then repeats about every 5
            // minutes (300,000 ms); inexact, so the system may shift or batch the firings, and the
            // wakeup type lets them fire while the device sleeps.
            alarmManager.setInexactRepeating(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + (minutesInMillis),
                    5 * minutesInMillis,
                    pIntent
            );
        } else {
            if (alarmManager != null) {
                alarmManager.cancel(pIntent);
            }
            // The PendingIntent itself is cancelled as well as the alarm, so holders of it can no
            // longer send it.
            pIntent.cancel();
        }
    }

    /**
     * Builds the ongoing notification from current state: the stored speed, the running mode and
     * the last sync time, with a tap opening BiometricActivity. The notification is built from
     * scratch on each call, so the text is always fresh and the emoji is picked again each time.
     */
    public final Notification buildNotification() {
        Intent backIntent = new Intent(getApplicationContext(), BiometricActivity.class);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                this,
                0,
                backIntent,
                PendingIntent.FLAG_MUTABLE
        );

        int speed = getSharedPreferences(PreferenceNames.getDefaultName(this), Context.MODE_PRIVATE).getInt("speed", 150);

        NotificationCompatBuilder builder = new NotificationCompatBuilder(this, "FitService");
        builder.contentIntent = resultPendingIntent;
        builder.setFlag(2);
        builder.foregroundServiceBehavior = 1;
        String[] animalEmoji = getResources().getStringArray(R.array.animal_emoji);
        builder.contentTitle = NotificationCompatBuilder.limitLength(
                "Running at " + speed
                        + " steps/min "
                        + animalEmoji[(int) (Math.random() * animalEmoji.length)]
        );
        builder.showWhen = false;
        builder.notification.icon = R.drawable.ic_notification;
        builder.color = ContextCompat.getColor(this, R.color.colorPrimary);
        // Mode 1 shows plain "Press to Open"; every other mode shows the timer line.
        builder.contentText = NotificationCompatBuilder.limitLength(
                SyncStore.getRunningMode(this) == 1
                        ? "Press to Open"
                        : "⏲️ Timer Active - Press to Open"
        );

        Date lastSyncTime = SyncStore.getLastSyncTime(this);
        // With no stored sync time the subtext falls back to "It's running!" instead of a date.
        builder.subText = NotificationCompatBuilder.limitLength(lastSyncTime != null
                ? "Last synced at " + DateFormat.getDateTimeInstance(
                        DateFormat.MEDIUM,
                        DateFormat.SHORT
                ).format(lastSyncTime)
                : "It's running!");

        return builder.build();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The alarm is cancelled first, so FitSyncService gets no further runs scheduled after the
        // service is gone.
        setSyncAlarm(this, false);
        getSharedPreferences(PreferenceNames.getDefaultName(this), Context.MODE_PRIVATE)
                .unregisterOnSharedPreferenceChangeListener(prefsListener);

        try {
            SyncStore.clearSyncState(this);
        } catch (Exception e) {
            // Failures while clearing the sync state are only reported
            CrashReporter.getInstance().recordException(e);
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The saved start time lets FitSyncService open the first sync window here and count a
        // timed mode's end from it.
        long startTime = System.currentTimeMillis();

        getSharedPreferences(PreferenceNames.getDefaultName(this), Context.MODE_PRIVATE)
                .edit()
                .putLong("service_start", startTime)
                .apply();

        // Removing "last_sync_time" keeps a previous run's value from being carried into this run.
        getSharedPreferences(PreferenceNames.getDefaultName(this), Context.MODE_PRIVATE)
                .edit()
                .remove("last_sync_time")
                .apply();

        // On API 26+ the channel has to exist before the notification can be posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel fitServiceChannel = NotificationHelper.createSyncOngoingChannel();
            NotificationHelper.disableBadge(fitServiceChannel);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE))
                    .createNotificationChannel(fitServiceChannel);
        }

        Notification notification = buildNotification();
        // Three paths by API level: helper calls on 34+ and 29+, which take an extra type
        // argument, and plain startForeground below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ForegroundApi34.startForeground(this, NOTIFICATION_ID, notification, 0);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundApi29.startForeground(this, NOTIFICATION_ID, notification, 0);

        } else {
            startForeground(NOTIFICATION_ID, notification);
        }

        // The alarm is armed only after the service is in the foreground.
        setSyncAlarm(this, true);
        prefsListener = new SyncPreferenceListener(this);
        getSharedPreferences(PreferenceNames.getDefaultName(this), Context.MODE_PRIVATE)
                .registerOnSharedPreferenceChangeListener(prefsListener);

        // START_STICKY asks the system to recreate the service if it is killed, and onStartCommand
        // then runs these steps again.
        return START_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }
}
