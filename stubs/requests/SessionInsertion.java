/*
 * Stand-in for Google Fit's session insert request: the session and the number of steps walked in it.
 */
package requests;

import records.SessionRecord;

public final class SessionInsertion {
    public final SessionRecord session;
    public final int runningMode;
    public final int steps;

    public SessionInsertion(SessionRecord session, int runningMode, int steps) {
        this.session = session;
        this.runningMode = runningMode;
        this.steps = steps;
    }
}
