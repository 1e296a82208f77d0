/*
 * Stand-in for the Google Fit options that carry the signed-in account to the history client.
 */
package fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class SyncAccount {
    public final Context context;
    public final GoogleSignInAccount account;

    public SyncAccount(Context context, GoogleSignInAccount account) {
        this.context = context;
        this.account = account;
    }
}
