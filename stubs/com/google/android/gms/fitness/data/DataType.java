/*
 * Stand-in for Google Fit's data type, under the names the code reads: t is the type's name, u the
 * OAuth scope that writing it needs.
 */
package com.google.android.gms.fitness.data;

public final class DataType {
    /** Step count deltas. */
    public static final DataType v = new DataType("com.google.step_count.delta",
            "https://www.googleapis.com/auth/fitness.activity.write");

    public final String t;
    public final String u;

    private DataType(String name, String writeScope) {
        this.t = name;
        this.u = writeScope;
    }
}
