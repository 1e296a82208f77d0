/*
 * Stand-in for Firebase Sessions' registry of subscriber dependencies. getRegisteredSubscribers is
 * the suspending read of every registered subscriber: each dependency's subscriber is read while
 * holding that dependency's mutex, and the continuation (DependencyContinuation) carries the state
 * across a suspended lock.
 */
package com.google.firebase.sessions.api;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.session.Dependency;
import app.session.DependencyContinuation;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class FirebaseSessionsDependencies {
    public static final FirebaseSessionsDependencies INSTANCE = new FirebaseSessionsDependencies();

    public final Map<SessionSubscriber.Name, Dependency> dependencies =
            Collections.synchronizedMap(new LinkedHashMap<>());

    public Object getRegisteredSubscribers(Continuation completion) {
        DependencyContinuation state;
        if (completion instanceof DependencyContinuation
                && (((DependencyContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            state = (DependencyContinuation) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new DependencyContinuation(this, completion);
        }
        if (state.label == 0) {
            kotlin.ResultKt.throwOnFailure(state.result);
            state.dependencies = dependencies;
            state.pending = new LinkedHashMap(dependencies.size());
            state.iterator = dependencies.entrySet().iterator();
        } else {
            kotlin.ResultKt.throwOnFailure(state.result);
            take(state);
        }
        Iterator iterator = state.iterator;
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Dependency dependency = (Dependency) entry.getValue();
            state.current = (SessionSubscriber.Name) entry.getKey();
            state.value = dependency;
            state.mutex = dependency.mutex;
            state.label = 1;
            if (dependency.mutex.lock(null, state) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
            take(state);
        }
        return state.pending;
    }

    /** With the current dependency's mutex held: its subscriber, which must be registered. */
    private static void take(DependencyContinuation state) {
        try {
            SessionSubscriber subscriber = ((Dependency) state.value).subscriber;
            if (subscriber == null) {
                throw new IllegalStateException("Subscriber " + state.current + " has not been registered.");
            }
            state.pending.put(state.current, subscriber);
        } finally {
            state.mutex.unlock(null);
        }
    }
}
