/*
 * Stand-in for one Google Fit API call: run on the client's queue, it writes to FitStore and
 * completes its task with success or with the failure.
 */
package fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class FitCall implements Runnable {
    private final TaskCompletionSource<Void> result = new TaskCompletionSource<>();
    private final Context context;
    private final GoogleSignInAccount account;
    private final String kind;
    private final String name;
    private final long start;
    private final long end;
    private final int runningMode;
    private final int steps;

    protected FitCall(Context context, GoogleSignInAccount account, String kind, String name, long start, long end,
            int runningMode, int steps) {
        this.context = context;
        this.account = account;
        this.kind = kind;
        this.name = name;
        this.start = start;
        this.end = end;
        this.runningMode = runningMode;
        this.steps = steps;
    }

    @Override
    public final void run() {
        try {
            // The record is kept in local preferences, unlike Google Fit, which sends it to its
            // servers.
            FitStore.insert(context, account, kind, name, start, end, runningMode, steps);
            result.setResult(null);
        } catch (Exception e) {
            result.setException(e);
        }
    }

    public final Task<Void> task() {
        return result.getTask();
    }
}
