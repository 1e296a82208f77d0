/*
 * Stand-in for Google Fit's call that inserts step data.
 */
package call;

import fitness.FitCall;
import request.SyncRequest;
import runner.SyncRunner;

public final class SyncTask extends FitCall {
    public SyncTask(SyncRunner runner, SyncRequest request) {
        super(runner.context, runner.account, "steps", request.appName, request.start, request.details.waitMillis,
                request.runningMode, request.steps);
    }
}
