/*
 * Stand-in for the Google Fit options that carry the signed-in account to the sessions client.
 */
package fitclient;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class AccountOptions {
    public final Context context;
    public final GoogleSignInAccount account;

    public AccountOptions(Context context, GoogleSignInAccount account) {
        this.context = context;
        this.account = account;
    }
}
