/*
 * Gathers static one-line wrappers around Android platform calls. They build notification channels
 * with fixed ids, names and importance levels, and look up or create the availability channel.
 * Others register a broadcast receiver or set configuration, canvas, StrictMode and
 * foreground-service options. The methods hold no state and only forward their arguments, so
 * callers keep any API-level checks, as SyncSuccessListener does before it creates the sync alarm
 * channel.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.StrictMode;

import n2.u_2;

public abstract class NotificationHelper {

    /**
     * The id "FitSyncService" is the channel that SyncSuccessListener's builder posts to, so the
     * two strings must stay equal.
     */
    public static NotificationChannel createSyncAlarmChannel() {
        return new NotificationChannel(
                "FitSyncService", "Sync Alarm Notification", NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createOneTimeChannel() {
        return new NotificationChannel(
                "OneTimeNotif", "One Time Mode Notification", NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createSyncOngoingChannel() {
        return new NotificationChannel(
                "FitService", "Sync Ongoing Notification", NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * Returns null when no channel with this id has been created yet.
     */
    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAvailabilityChannel(String name) {
        return new NotificationChannel(
            "com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static void disableBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void registerReceiver(Context context, u_2 receiver, IntentFilter actionFilter) {
        // The null permission lets any sender deliver to the receiver, and the null handler runs
        // onReceive on the main thread.
        context.registerReceiver(receiver, actionFilter, null, null, Context.RECEIVER_EXPORTED);
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static void clipCanvasOut(Canvas canvas, RectF rect) {
        canvas.clipOutRect(rect);
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static void startForegroundService(Context activity, Intent service) {
        activity.startForegroundService(service);
    }
}
