/*
 * Adapts a Kotlin one-argument function to a LiveData Observer. onChanged forwards each emitted
 * value to the wrapped listener. Equality and hashing go by that listener, so two wrappers around
 * the same function count as the same observer.
 */
package app.sync;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackObserver implements Observer {
    public final kotlin.jvm.functions.Function1 listener;

    public CallbackObserver(NotificationPermissionLambda notificationPermissionLambda) {
        this.listener = notificationPermissionLambda;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        this.listener.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof Observer) && (obj instanceof CallbackObserver)) {
            return Intrinsics.areEqual(this.listener, ((CallbackObserver) obj).listener);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.listener.hashCode();
    }
}
