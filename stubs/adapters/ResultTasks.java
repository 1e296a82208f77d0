/*
 * Stand-in for Google Play services' conversion of a call's result into a Task.
 */
package adapters;

import com.google.android.gms.tasks.Task;

import fitness.FitCall;

public final class ResultTasks {
    private ResultTasks() {
    }

    public static Task<Void> toTask(FitCall call) {
        return call.task();
    }
}
