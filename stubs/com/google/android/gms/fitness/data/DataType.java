/*
 * Stand-in for Google Fit's data type, with the type's name and the OAuth scope that
 * writing it needs.
 */
package com.google.android.gms.fitness.data;

public final class DataType {
    /** Step count deltas. */
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta",
            "https://www.googleapis.com/auth/fitness.activity.write");

    public final String name;
    public final String writeScope;

    private DataType(String name, String writeScope) {
        this.name = name;
        this.writeScope = writeScope;
    }
}
