/*
 * Stand-in for Google Play services' call manager of one client: calls posted to its queue run on
 * the client's executor for the client's account.
 */
package runner;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.concurrent.Executor;

public final class SyncRunner {
    public final Context context;
    public final GoogleSignInAccount account;
    public final Queue queue;

    public SyncRunner(Context context, GoogleSignInAccount account, Executor executor) {
        this.context = context;
        this.account = account;
        this.queue = new Queue(executor);
    }

    public static final class Queue {
        private final Executor executor;

        Queue(Executor executor) {
            this.executor = executor;
        }

        /** Runs the call on the executor; what selects the queue's lane is ignored. */
        public void post(int lane, Runnable call) {
            executor.execute(call);
        }
    }
}
