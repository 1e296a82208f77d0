/*
 * Posts one high-priority notification saying a one-time run has finished logging, when its
 * broadcast arrives. It makes sure the one-time channel exists, then builds a notification that
 * opens MainActivity and dismisses itself when tapped. The text shows the stored one-time
 * completion time or, when none is stored, the time of this broadcast.
 */
package io.github.dalsavan.sitsync.service.notification;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.notification.NotificationHelper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import prefs.PreferenceNames;

import io.github.dalsavan.sitsync.R;
import io.github.dalsavan.sitsync.main.MainActivity;

import java.text.DateFormat;
import java.util.Date;

import notify.NotificationCompatBuilder;

public class FutureNotificationPublisher extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Posting on API 26+ needs the channel, and creating a channel that already exists does
        // not add a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel oneTimeChannel = NotificationHelper.createOneTimeChannel();
            notificationManager.createNotificationChannel(oneTimeChannel);
        }

        Intent mainIntent = new Intent(context, MainActivity.class);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                context,
                0,
                mainIntent,
                PendingIntent.FLAG_MUTABLE
        );
        NotificationCompatBuilder summary = new NotificationCompatBuilder(context, "OneTimeNotif");
        summary.notification.icon = R.drawable.ic_notification;
        summary.contentIntent = resultPendingIntent;
        // Auto-cancel removes the notification from the shade once the user taps it.
        summary.setFlag(Notification.FLAG_AUTO_CANCEL);
        summary.color = ContextCompat.getColor(context, R.color.colorPrimary);
        summary.priority = NotificationCompat.PRIORITY_HIGH;
        summary.contentTitle = NotificationCompatBuilder.limitLength("Sit Sync finished logging your run");
        summary.subText = NotificationCompatBuilder.limitLength("Tap to open");
        // -1 marks that no one-time completion time is stored; the alarm fires at completion, so
        // the time of this broadcast is shown then.
        long lastSyncOneTime = context.getSharedPreferences(PreferenceNames.getDefaultName(context), Context.MODE_PRIVATE)
                .getLong("last_sync_one_time", -1L);
        Date completedAt = lastSyncOneTime == -1L ? new Date() : new Date(lastSyncOneTime);
        // A short time in the default locale, such as "Completed at 3:45 PM".
        summary.contentText = NotificationCompatBuilder.limitLength("Completed at " + DateFormat.getTimeInstance(
                DateFormat.SHORT).format(completedAt));

        // Fixed ID 4, so a repeat broadcast replaces the earlier notice instead of stacking; it
        // differs from FitService's ID 1, so both can show at once.
        notificationManager.notify(4, summary.build());
    }
}
