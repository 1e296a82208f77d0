/*
 * Holds a Mutex together with a SessionSubscriber that starts as null and can be set later, with
 * equality, hash and string form computed over both fields.
 */
package app.session;

import com.google.firebase.sessions.api.SessionSubscriber;

import kotlinx.coroutines.sync.Mutex;

import kotlin.jvm.internal.Intrinsics;

public final class Dependency {

    public final Mutex mutex;
    public SessionSubscriber subscriber;

    public Dependency(Mutex mutex) {
        this.mutex = mutex;
        this.subscriber = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Dependency)) {
            return false;
        }
        Dependency that = (Dependency) other;
        if (!Intrinsics.areEqual(this.mutex, that.mutex)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subscriber, that.subscriber)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The mutex must be non-null here, while a null subscriber adds 0, so two holders with
        // equal mutexes and no subscriber hash alike.
        return (this.mutex.hashCode() * 31) + (this.subscriber == null ? 0 : this.subscriber.hashCode());
    }

    @Override
    public final String toString() {
        return "Dependency(mutex=" + this.mutex + ", subscriber=" + this.subscriber + ")";
    }
}
