/*
 * Stand-in for Google sign-in's scope: an OAuth scope uri.
 */
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class Scope implements Parcelable {
    public final String uri;

    /**
     * Keeps a null or empty uri, which Google's Scope rejects, and drops version.
     */
    public Scope(String uri, int version) {
        this.uri = uri;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Scope && uri.equals(((Scope) other).uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }

    @Override
    public String toString() {
        return uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uri);
    }

    public static final Creator<Scope> CREATOR = new Creator<Scope>() {
        @Override
        public Scope createFromParcel(Parcel in) {
            return new Scope(in.readString(), 1);
        }

        @Override
        public Scope[] newArray(int size) {
            return new Scope[size];
        }
    };
}
