/*
 * Stand-in for Google Fit's call that inserts a session.
 */
package sessionapi;

import dispatch.CallDispatcher;
import fitness.FitCall;
import requests.SessionInsertion;

public final class InsertSessionCall extends FitCall {
    public InsertSessionCall(CallDispatcher dispatcher, SessionInsertion insertion) {
        super(dispatcher.context, dispatcher.account, "sessions", insertion.session.name, insertion.session.start,
                insertion.session.timeMillis, insertion.runningMode, insertion.steps);
    }
}
