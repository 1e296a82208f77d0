/*
 * Stand-in for Firebase Sessions' subscriber type: the SDKs that subscribe to session changes, by
 * name.
 */
package com.google.firebase.sessions.api;

/**
 * Declares no members besides Name, while Firebase's SessionSubscriber declares the callbacks that
 * subscribers implement.
 */
public interface SessionSubscriber {
    enum Name {
        CRASHLYTICS,
        PERFORMANCE
    }
}
