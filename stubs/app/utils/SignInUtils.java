/*
 * Stand-in for Google sign-in's entry points: the client, and whether an account has granted the
 * scopes of an options extension.
 */
package app.utils;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.fitness.FitnessApiOptions;
import app.signin.AccountClient;

public final class SignInUtils {
    private SignInUtils() {
    }

    public static AccountClient getClient(Context context, GoogleSignInOptions options) {
        return new AccountClient(context, options);
    }

    public static boolean hasPermissions(GoogleSignInAccount account, FitnessApiOptions options) {
        return account != null && account.grantedScopes.containsAll(options.scopes);
    }
}
