/*
 * Stand-in for Google Play services' conversion of a call into a Task.
 */
package taskutil;

import com.google.android.gms.tasks.Task;

import fitness.FitCall;

public final class SyncTasks {
    private SyncTasks() {
    }

    public static Task<Void> toTask(FitCall call) {
        return call.task();
    }
}
