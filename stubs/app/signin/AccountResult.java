/*
 * Stand-in for Google sign-in's result: the account, if any, and the status.
 */
package app.signin;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public final class AccountResult {
    public final GoogleSignInAccount account;
    public final Status status;

    public AccountResult(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }
}
