/*
 * Stand-in for Google sign-in's options, with the requested scopes, account, the id token, server
 * auth and refresh token flags, server client id, hosted domain, extensions and log session id.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import app.signin.ExtensionParcel;

public final class GoogleSignInOptions {
    /** The email scope. */
    public static final Scope SCOPE_EMAIL = new Scope("email", 1);
    /** The profile scope. */
    public static final Scope SCOPE_PROFILE = new Scope("profile", 1);
    /** The OpenID scope. */
    public static final Scope SCOPE_OPENID = new Scope("openid", 1);
    /** The lite games scope. */
    public static final Scope SCOPE_GAMES_LITE = new Scope("https://www.googleapis.com/auth/games_lite", 1);
    /** The games scope. */
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games", 1);
    /** The default sign-in: the profile, with the user's id. */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(3,
            new ArrayList<>(java.util.List.of(SCOPE_PROFILE)), null, false, false, false, null, null,
            new HashMap<>(), null);

    public final ArrayList<Scope> scopes;
    public final Account account;
    public final boolean idTokenRequested;
    public final boolean serverAuthCodeRequested;
    public final boolean forceCodeForRefreshToken;
    public final String serverClientId;
    public final String hostedDomain;
    public final ArrayList<ExtensionParcel> extensions;
    public final String logSessionId;

    /**
     * Public here and fed raw fields and an extensions map. In Google Play services, options are
     * built through GoogleSignInOptions.Builder, which this stub doesn't have.
     */
    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
            boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
            String hostedDomain, Map<Integer, ExtensionParcel> extensions, String logSessionId) {
        this.scopes = scopes;
        this.account = account;
        this.idTokenRequested = idTokenRequested;
        this.serverAuthCodeRequested = serverAuthCodeRequested;
        this.forceCodeForRefreshToken = forceCodeForRefreshToken;
        this.serverClientId = serverClientId;
        this.hostedDomain = hostedDomain;
        this.extensions = new ArrayList<>(extensions.values());
        this.logSessionId = logSessionId;
    }

    /** The extensions keyed by their type. */
    public static HashMap<Integer, ExtensionParcel> extensionsByType(Collection<ExtensionParcel> extensions) {
        HashMap<Integer, ExtensionParcel> byType = new HashMap<>();
        for (ExtensionParcel extension : extensions) {
            byType.put(extension.type, extension);
        }
        return byType;
    }
}
