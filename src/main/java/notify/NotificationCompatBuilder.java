/*
 * Collects the parts of a notification in public fields and copies them onto NotificationCompat's
 * builder only when build is called. Every field set before build therefore takes effect together.
 */
package notify;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * A notification whose parts are set as fields; build hands them to NotificationCompat's builder.
 * The flags are Notification's (2 ongoing, 16 auto-cancel), and notification holds the small icon.
 */
public final class NotificationCompatBuilder extends NotificationCompat.Builder {
    /** NotificationCompat's longest title and text. */
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    /**
     * Only this Notification's icon is read, and it becomes the small icon.
     */
    public final Notification notification = new Notification();
    public PendingIntent contentIntent;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public CharSequence subText;
    public int color;
    public int priority;
    public int foregroundServiceBehavior;
    public boolean showWhen = true;
    private int flags;

    public NotificationCompatBuilder(Context context, String channelId) {
        super(context, channelId);
    }

    public void setFlag(int flag) {
        // Flags build up by OR and are never cleared.
        flags |= flag;
    }

    /**
     * Cuts text longer than 5,120 characters down to its first 5,120; shorter text and null come
     * back unchanged. build doesn't call this itself.
     */
    public static CharSequence limitLength(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    @Override
    public Notification build() {
        setSmallIcon(notification.icon);
        setContentIntent(contentIntent);
        setContentTitle(contentTitle);
        setContentText(contentText);
        setSubText(subText);
        setColor(color);
        setPriority(priority);
        setForegroundServiceBehavior(foregroundServiceBehavior);
        setShowWhen(showWhen);
        // After setFlag(2) and setFlag(16), flags is 18, so the notification is both ongoing and
        // auto-cancelling.
        setOngoing((flags & Notification.FLAG_ONGOING_EVENT) != 0);
        setAutoCancel((flags & Notification.FLAG_AUTO_CANCEL) != 0);
        return super.build();
    }
}
