/*
 * Stand-in for Google sign-in's client entry point, under the name that the security settings use
 * (see SignInUtils).
 */
package app.utils;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.signin.AccountClient;

public final class SignInHelper {
    private SignInHelper() {
    }

    public static AccountClient getClient(Context context, GoogleSignInOptions options) {
        return SignInUtils.getClient(context, options);
    }
}
