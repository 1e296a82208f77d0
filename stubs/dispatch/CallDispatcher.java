/*
 * Stand-in for Google Play services' call manager of the sessions client: calls enqueued on its
 * handler run on the client's executor for the client's account.
 */
package dispatch;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.concurrent.Executor;

public final class CallDispatcher {
    public final Context context;
    public final GoogleSignInAccount account;
    public final Handler handler;

    public CallDispatcher(Context context, GoogleSignInAccount account, Executor executor) {
        this.context = context;
        this.account = account;
        this.handler = new Handler(executor);
    }

    public static final class Handler {
        private final Executor executor;

        Handler(Executor executor) {
            this.executor = executor;
        }

        /** Runs the call on the executor; what selects the handler's lane is ignored. */
        public void enqueue(int lane, Runnable call) {
            executor.execute(call);
        }
    }
}
