/*
 * Wraps the NotificationManagerCompat for a context. areEnabled asks that manager on each call
 * whether the user currently allows this app's notifications.
 */
package app.system;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * The app's notifications: whether the user allows them, and the manager that posts and cancels
 * them.
 */
public class NotificationAccess {
    public final NotificationManagerCompat manager;

    public NotificationAccess(Context context) {
        this.manager = NotificationManagerCompat.from(context);
    }

    public final boolean areEnabled() {
        return manager.areNotificationsEnabled();
    }
}
