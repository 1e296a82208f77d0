package app.session;

import h9.a_2;
import h9.d_2;

import x5.j_2;

import app.utils.d0_2;

/**
 * Equality covers mutex and subscriber. A null subscriber hashes as 0, but hashCode dereferences
 * mutex, so mutex must be non-null.
 */
public final class Dependency {

    public final a_2 mutex;
    public j_2 subscriber;

    public Dependency(d_2 mutex) {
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
        if (!d0_2.b(this.mutex, that.mutex)) {
            return false;
        }
        if (!d0_2.b(this.subscriber, that.subscriber)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (this.mutex.hashCode() * 31) + (this.subscriber == null ? 0 : this.subscriber.hashCode());
    }

    @Override
    public final String toString() {
        return "Dependency(mutex=" + this.mutex + ", subscriber=" + this.subscriber + ")";
    }
}
