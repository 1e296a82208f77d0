/*
 * Builds two shared sign-in configurations once, at class load. The first is a FitnessApiOptions
 * that requests the write scope for step count deltas. The second is a GoogleSignInOptions copied
 * from DEFAULT_SIGN_IN, with the fitness scopes, a type 3 extension, and the email and profile
 * scopes added. If the default options already carry a type 3 extension, the initializer throws
 * IllegalStateException and class initialisation fails.
 */
package app.ui;

import android.accounts.Account;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.fitness.FitnessApiOptions;
import app.fitness.ScopeBuilder;
import app.signin.ExtensionParcel;
import app.utils.CommonUtils;

public abstract class FitnessSignIn {


    public static final GoogleSignInOptions signInOptions;

    public static final FitnessApiOptions fitnessApiOptions;

    static {
        ScopeBuilder scopeBuilder = new ScopeBuilder(1);
        DataType dataType = DataType.TYPE_STEP_COUNT_DELTA;
        String typeName = dataType.name;
        Set<Scope> builderScopes = scopeBuilder.scopes;
        String scopeUri = dataType.writeScope;
        // The step-count type adds a scope only when it reports a write scope.
        if (scopeUri != null) {
            builderScopes.add(new Scope(scopeUri, 1));
        }
        fitnessApiOptions = new FitnessApiOptions(scopeBuilder);

        GoogleSignInOptions oldOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;

        Set<Scope> scopes = new HashSet<>();
        HashMap<Integer, ExtensionParcel> optionsExtensions = new HashMap<>();
        CommonUtils.checkNotNull(oldOptions);
        // Works on a new set copied from the default options' scopes, so the shared default's set
        // is not changed by the additions below.
        scopes = new HashSet<>(oldOptions.scopes);
        boolean idTokenRequested = oldOptions.idTokenRequested;
        boolean serverAuthRequested = oldOptions.serverAuthCodeRequested;
        boolean forceCodeForRefreshToken = oldOptions.forceCodeForRefreshToken;
        String serverClientId = oldOptions.serverClientId;
        Account account = oldOptions.account;
        String hostedDomain = oldOptions.hostedDomain;
        // Existing extensions are keyed by type so the duplicate check below can find type 3.
        optionsExtensions = GoogleSignInOptions.extensionsByType(oldOptions.extensions);
        String logSessionId = oldOptions.logSessionId;
        int type = 3;

        {
            // Allows at most one extension per type; type 3 is the one registered below.
            if (optionsExtensions.containsKey(type)) {
                throw new IllegalStateException("Only one extension per type may be added");
            } else {
                scopes.addAll(new ArrayList<>((fitnessApiOptions).scopes));
                // The fitness extension is registered under type 3 with an empty bundle.
                optionsExtensions.put(type, new ExtensionParcel(1, 3, new Bundle()));
                scopes.add(GoogleSignInOptions.SCOPE_EMAIL);
                scopes.add(GoogleSignInOptions.SCOPE_PROFILE);
                // The lite games scope is removed only when the games scope is also present.
                if (scopes.contains(GoogleSignInOptions.SCOPE_GAMES)) {
                    Scope wrappedScope = GoogleSignInOptions.SCOPE_GAMES_LITE;
                    if (scopes.contains(wrappedScope)) {
                        scopes.remove(wrappedScope);
                    }
                }

                // The email and profile scopes were just added, so scopes is never empty here and any
                // idTokenRequested adds the OpenID scope.
                if (idTokenRequested && (account == null || !scopes.isEmpty())) {
                    scopes.add(GoogleSignInOptions.SCOPE_OPENID);
                }

                int version = 3;
                ArrayList<Scope> newScopes = new ArrayList<>(scopes);
                // Builds the final options from version 3 and the merged scope list; account,
                // token flags, client id, domain and session id come unchanged from the default.
                signInOptions = new GoogleSignInOptions(version, newScopes, account, idTokenRequested, serverAuthRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, optionsExtensions, logSessionId);
            }
        }
    }

}
