/*
 * Stand-in for Google sign-in's options, under the names the code uses: the requested scopes (s),
 * account (t), the id token, server auth and refresh token flags (u, v, w), server client id (x),
 * hosted domain (y), extensions (z) and log session id (A).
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
    public static final Scope C = new Scope("email", 1);
    /** The profile scope. */
    public static final Scope D = new Scope("profile", 1);
    /** The OpenID scope. */
    public static final Scope E = new Scope("openid", 1);
    /** The lite games scope. */
    public static final Scope F = new Scope("https://www.googleapis.com/auth/games_lite", 1);
    /** The games scope. */
    public static final Scope G = new Scope("https://www.googleapis.com/auth/games", 1);
    /** The default sign-in: the profile, with the user's id. */
    public static final GoogleSignInOptions B = new GoogleSignInOptions(3, new ArrayList<>(java.util.List.of(D)),
            null, false, false, false, null, null, new HashMap<>(), null);

    public final ArrayList<Scope> s;
    public final Account t;
    public final boolean u;
    public final boolean v;
    public final boolean w;
    public final String x;
    public final String y;
    public final ArrayList<ExtensionParcel> z;
    public final String A;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
            boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
            String hostedDomain, Map<Integer, ExtensionParcel> extensions, String logSessionId) {
        this.s = scopes;
        this.t = account;
        this.u = idTokenRequested;
        this.v = serverAuthCodeRequested;
        this.w = forceCodeForRefreshToken;
        this.x = serverClientId;
        this.y = hostedDomain;
        this.z = new ArrayList<>(extensions.values());
        this.A = logSessionId;
    }

    /** The extensions keyed by their type. */
    public static HashMap<Integer, ExtensionParcel> f(Collection<ExtensionParcel> extensions) {
        HashMap<Integer, ExtensionParcel> byType = new HashMap<>();
        for (ExtensionParcel extension : extensions) {
            byType.put(extension.type, extension);
        }
        return byType;
    }
}
