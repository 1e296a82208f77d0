/*
 * Stand-in for Google Fit's history client, which writes step data for the account.
 */
package fitness;

import android.content.Context;

import java.util.concurrent.Executor;

import api.SyncComponent;
import runner.SyncRunner;

public final class SyncComponentImpl extends SyncComponent {
    public SyncComponentImpl(Context context, Object api, SyncAccount account, Executor executor) {
        super(new SyncRunner(context, account.account, executor));
    }
}
