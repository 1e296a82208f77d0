/*
 * Stand-in for Google Play services' result status, with its status code (0 or below is
 * success) and a resolution that the user could act on.
 */
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Parcelable {
    /** Success. */
    public static final Status RESULT_SUCCESS = new Status(0, "success");
    /** An internal error, as when the sign-in screen returned no data. */
    public static final Status RESULT_INTERNAL_ERROR = new Status(8, "internal error");

    public final int statusCode;
    public final String message;
    /**
     * Always null in this stub, since both ways of building a Status leave it unset; a Status from
     * Google Play services can carry one.
     */
    public final PendingIntent resolution;

    public Status(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
        this.resolution = null;
    }

    @Override
    public String toString() {
        return "Status{code=" + statusCode + ", message=" + message + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(statusCode);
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
