/*
 * Stand-in for Google sign-in's store of the last signed-in account. It keeps the account in the
 * app's private preferences, so it survives restarts of the app; signing out or revoking access
 * forgets it.
 */
package app.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.HashSet;
import java.util.Set;

public final class AccountStore {
    private static AccountStore instance;

    private final Context context;
    private final SharedPreferences preferences;
    public GoogleSignInAccount account;

    private AccountStore(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("google_sign_in_stand_in", Context.MODE_PRIVATE);
        String email = preferences.getString("email", null);
        if (email != null) {
            Set<Scope> scopes = new HashSet<>();
            for (String uri : preferences.getStringSet("scopes", new HashSet<>())) {
                scopes.add(new Scope(uri, 1));
            }
            String photo = preferences.getString("photo", null);
            account = new GoogleSignInAccount(email, preferences.getString("name", null),
                    photo == null ? null : Uri.parse(photo), scopes);
        }
    }

    public static synchronized AccountStore getInstance(Context context) {
        // One store per application: a process has one, a test host may start several in turn.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AccountStore(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void save(GoogleSignInAccount signedIn) {
        Set<String> scopes = new HashSet<>();
        for (Scope scope : signedIn.grantedScopes) {
            scopes.add(scope.uri);
        }
        preferences.edit()
                .putString("email", signedIn.email)
                .putString("name", signedIn.displayName)
                .putString("photo", signedIn.photoUrl == null ? null : signedIn.photoUrl.toString())
                .putStringSet("scopes", scopes)
                .apply();
        account = signedIn;
    }

    public synchronized void clear() {
        preferences.edit().clear().apply();
        account = null;
    }
}
