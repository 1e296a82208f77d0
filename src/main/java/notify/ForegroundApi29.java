/*
 * Forwards to Service.startForeground with a foreground service type, the overload the platform
 * offers from API 29.
 */
package notify;

import android.app.Notification;
import android.app.Service;

/**
 * Starts a service in the foreground with a foreground service type, which Android 10 (API 29) takes.
 */
public final class ForegroundApi29 {
    private ForegroundApi29() {
    }

    public static void startForeground(Service service, int id, Notification notification, int type) {
        service.startForeground(id, notification, type);
    }
}
