/*
 * Stand-in for Google sign-in's permission check, under the name that SettingsFragment uses (see
 * SignInUtils).
 */
package app.utils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.fitness.FitnessApiOptions;

public final class AccountPermissions {
    private AccountPermissions() {
    }

    public static boolean hasPermissions(GoogleSignInAccount account, FitnessApiOptions options) {
        return SignInUtils.hasPermissions(account, options);
    }
}
