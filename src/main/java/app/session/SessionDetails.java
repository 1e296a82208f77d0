package app.session;

import app.utils.Checks;

/**
 * Equality and hash depend only on sessionId.
 */
public final class SessionDetails {

    public final String sessionId;

    /**
     * hashCode dereferences sessionId, so it must not be null; it goes through Checks.checkNotNullParameter with its
     * name before being stored.
     */
    public SessionDetails(String sessionId) {
        Checks.checkNotNullParameter(sessionId, "sessionId");
        this.sessionId = sessionId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionDetails)) {
            return false;
        }
        SessionDetails that = (SessionDetails) other;
        if (!Checks.areEqual(this.sessionId, that.sessionId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.sessionId.hashCode();
    }

    @Override
    public final String toString() {
        return "SessionDetails(sessionId=" + this.sessionId + ")";
    }
}
