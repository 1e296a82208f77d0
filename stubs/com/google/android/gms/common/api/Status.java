/*
 * Stand-in for Google Play services' result status, under the names the code reads: s is the
 * status code (0 or below is success), u a resolution the user could act on.
 */
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Parcelable {
    /** Success. */
    public static final Status w = new Status(0, "success");
    /** An internal error, as when the sign-in screen returned no data. */
    public static final Status y = new Status(8, "internal error");

    public final int s;
    public final String message;
    public final PendingIntent u;

    public Status(int statusCode, String message) {
        this.s = statusCode;
        this.message = message;
        this.u = null;
    }

    @Override
    public String toString() {
        return "Status{code=" + s + ", message=" + message + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(s);
        dest.writeString(message);
    }

    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt(), in.readString());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
