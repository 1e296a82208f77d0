/*
 * A static wrapper that cannot be instantiated: startForegroundService passes the context and
 * intent unchanged to NotificationHelper.startForegroundService and adds no logic of its own.
 */
package starter;

import android.content.Context;
import android.content.Intent;

import app.notification.NotificationHelper;

/**
 * Starts a service in the foreground (see NotificationHelper).
 */
public final class ServiceStarter {
    private ServiceStarter() {
    }

    public static void startForegroundService(Context context, Intent intent) {
        NotificationHelper.startForegroundService(context, intent);
    }
}
