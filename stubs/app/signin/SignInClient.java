/*
 * Stand-in for Google sign-in's client: its sign-in intent opens the stand-in sign-in screen, and
 * signing out or revoking access forgets the stored account. Revoking with nobody signed in fails.
 */
package app.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;

import app.auth.AccountStore;
import com.google.android.gms.tasks.Task;
import app.errors.StatusException;

public class SignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    public SignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent signInIntent() {
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : options.scopes) {
            scopes.add(scope.uri);
        }
        return new Intent(context, SignInActivity.class).putStringArrayListExtra(SignInActivity.SCOPES, scopes);
    }

    public Task<Void> signOut() {
        AccountStore.getInstance(context).clear();
        // The task is already complete when it is returned, as Tasks.forResult makes it, so its
        // listeners run at once. Google's sign-out finishes later, through Play services.
        return Tasks.forResult(null);
    }

    public Task<Void> revokeAccess() {
        AccountStore store = AccountStore.getInstance(context);
        synchronized (store) {
            if (store.account == null) {
                return Tasks.forException(new StatusException(new Status(4, "Sign in required")));
            }
            store.clear();
        }
        return Tasks.forResult(null);
    }
}
