/*
 * Stand-in for Google sign-in's account, with its email, display name and photo uri,
 * and the scopes that the user granted.
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class GoogleSignInAccount implements Parcelable {
    public final String email;
    public final String displayName;
    public final Uri photoUrl;
    public final Set<Scope> grantedScopes;

    /**
     * Holds only the email, display name, photo and granted scopes. Google's account also carries
     * an id, an id token and a server auth code, which this stub lacks.
     */
    public GoogleSignInAccount(String email, String displayName, Uri photoUrl, Set<Scope> grantedScopes) {
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.grantedScopes = grantedScopes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(displayName);
        dest.writeParcelable(photoUrl, flags);
        dest.writeTypedList(new ArrayList<>(grantedScopes));
    }

    public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel in) {
            String email = in.readString();
            String name = in.readString();
            Uri photo = in.readParcelable(Uri.class.getClassLoader());
            List<Scope> scopes = in.createTypedArrayList(Scope.CREATOR);
            return new GoogleSignInAccount(email, name, photo, new HashSet<>(scopes));
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };
}
