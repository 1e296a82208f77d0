/*
 * Reads and clears the continuous-sync state kept in one private preferences file, and builds a
 * sync request for a time window. Every getter goes through preferences(context), so all keys
 * share the file named by PreferenceNames.getDefaultName. isSyncAllowed combines ServiceState with
 * getRunningMode and getStopTime. clearSyncState undoes both ServiceState's flag and the stored
 * last-sync time.
 */
package sync;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

import app.state.ServiceState;
import fitness.SessionRequests;
import modes.RunningModes;
import prefs.PreferenceNames;
import request.SyncRequest;

/**
 * The state of continuous sync kept in the app's settings: the timer mode, when the service started
 * ("service_start") and when it last synced ("last_sync_time").
 */
public final class SyncStore {
    private SyncStore() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PreferenceNames.getDefaultName(context), Context.MODE_PRIVATE);
    }

    /** The timer mode of the "timer" setting (see RunningModes); 1 is no timer. */
    public static int getRunningMode(Context context) {
        // A missing setting reads as "0" and becomes mode 1, and "2" becomes 3; a stored value
        // that is not an integer throws NumberFormatException.
        return Integer.parseInt(preferences(context).getString("timer", "0")) + 1;
    }

    /** When the last sync ended, or null before the first one. */
    public static Date getLastSyncTime(Context context) {
        long time = preferences(context).getLong("last_sync_time", -1L);
        return time == -1L ? null : new Date(time);
    }

    /** When the timer stops sync: the service's start plus the timer's hours. */
    public static Date getStopTime(Context context) {
        // Without a stored start, now is used, so the stop time lies the timer's full length
        // ahead; 2 hours add 2 × 3,600,000 = 7,200,000 ms, and the 60L keeps the product in long.
        long start = preferences(context).getLong("service_start", System.currentTimeMillis());
        return new Date(start + RunningModes.getHours(getRunningMode(context)) * 60L * 60 * 1000);
    }

    /** Whether sync may go on: it is switched on and, with a timer, the timer has not run out. */
    public static boolean isSyncAllowed(Context context) {
        // An inactive service never reads the mode, and mode 1 never reads the stop time; at
        // exactly the stop time sync is no longer allowed.
        return ServiceState.isActive(context)
                && (getRunningMode(context) == 1 || System.currentTimeMillis() < getStopTime(context).getTime());
    }

    /** Switches sync off and forgets the last sync. */
    public static void clearSyncState(Context context) {
        ServiceState.deactivate(context);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getLastSyncTime already returns null.
        preferences(context).edit().remove("last_sync_time").apply();
    }

    /** The steps walked at speed from start to end, or null when the window is empty. */
    public static SyncRequest buildSyncRequest(String appName, String packageName, long start, long end, int runningMode,
            int speed) {
        if (end <= start) {
            return null;
        }
        return new SyncRequest(appName, packageName, start, end, runningMode,
                SessionRequests.steps(start, end, speed));
    }
}
