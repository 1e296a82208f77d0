/*
 * Stand-in for Google sign-in's helper that reads sign-in results from intents; it only holds the
 * helper's shared log.
 */
package app.accounts;

import app.internal.SharedHolder;

public final class AccountIntents {
    public static final SharedHolder holder = new SharedHolder("GoogleSignInCommon");

    private AccountIntents() {
    }
}
