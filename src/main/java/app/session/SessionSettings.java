/*
 * A single limit that cannot be changed, stored as given with no range check.
 */
package app.session;

/**
 * The session's settings: how many custom exception events a session may record.
 */
public final class SessionSettings {
    public final int maxCustomExceptionEvents;

    public SessionSettings(int maxCustomExceptionEvents) {
        this.maxCustomExceptionEvents = maxCustomExceptionEvents;
    }
}
