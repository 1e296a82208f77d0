/*
 * Stand-in for Play Billing's logged failure of an operation.
 */
package com.google.android.gms.internal.play_billing;

public final class b2_2 {
    public h2_2 error;
    public int operation;

    public static LiteBuilder m() {
        return new LiteBuilder(new b2_2());
    }

    public static void o(b2_2 log, h2_2 error) {
        log.error = error;
    }

    public static void l(b2_2 log, int operation) {
        log.operation = operation;
    }

    @Override
    public String toString() {
        return "operation " + operation + ": " + error;
    }
}
