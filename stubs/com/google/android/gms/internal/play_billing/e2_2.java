/*
 * Stand-in for Play Billing's logged event.
 */
package com.google.android.gms.internal.play_billing;

public final class e2_2 {
    public int eventCode;

    public static LiteBuilder l() {
        return new LiteBuilder(new e2_2());
    }

    public static void m(e2_2 event, int eventCode) {
        event.eventCode = eventCode;
    }
}
