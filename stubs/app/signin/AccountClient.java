/*
 * Stand-in for Google sign-in's client, under the name that the sign-in screen keeps it by (see
 * SignInClient).
 */
package app.signin;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class AccountClient extends SignInClient {
    public AccountClient(Context context, GoogleSignInOptions options) {
        super(context, options);
    }
}
