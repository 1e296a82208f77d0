/*
 * Stand-in for Google Fit's session insert request: the session and the steps walked in it.
 */
package requests;

import records.SessionRecord;

public final class SessionInsertion {
    public final SessionRecord session;
    public final int runningMode;
    public final int speed;

    public SessionInsertion(SessionRecord session, int runningMode, int speed) {
        this.session = session;
        this.runningMode = runningMode;
        this.speed = speed;
    }
}
