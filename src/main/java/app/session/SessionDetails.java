/*
 * Wraps a non-null session id as an immutable value whose equality, hash and string form come only
 * from that id.
 */
package app.session;

import kotlin.jvm.internal.Intrinsics;

public final class SessionDetails {

    public final String sessionId;

    /**
     * hashCode dereferences sessionId, so it must not be null; it goes through Intrinsics.checkNotNullParameter with its
     * name before being stored.
     */
    public SessionDetails(String sessionId) {
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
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
        if (!Intrinsics.areEqual(this.sessionId, that.sessionId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Using the string's own hash means equal ids, as compared in equals, always produce equal
        // hash codes.
        return this.sessionId.hashCode();
    }

    @Override
    public final String toString() {
        // Renders, for example, id "a1" as SessionDetails(sessionId=a1).
        return "SessionDetails(sessionId=" + this.sessionId + ")";
    }
}
