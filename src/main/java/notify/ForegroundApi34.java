/*
 * Forwards to Service.startForeground with a foreground service type, for calls made on API 34 and
 * later.
 */
package notify;

import android.app.Notification;
import android.app.Service;

/**
 * Starts a service in the foreground with a foreground service type, which Android 14 (API 34) takes.
 */
public final class ForegroundApi34 {
    private ForegroundApi34() {
    }

    public static void startForeground(Service service, int id, Notification notification, int type) {
        service.startForeground(id, notification, type);
    }
}
