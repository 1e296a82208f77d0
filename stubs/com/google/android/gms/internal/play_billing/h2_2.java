/*
 * Stand-in for Play Billing's logged error report: the response code, message and event code.
 */
package com.google.android.gms.internal.play_billing;

public final class h2_2 {
    public int responseCode;
    public String debugMessage;
    public int eventCode;

    public static LiteBuilder m() {
        return new LiteBuilder(new h2_2());
    }

    public static void n(h2_2 report, int responseCode) {
        report.responseCode = responseCode;
    }

    public static void o(h2_2 report, String debugMessage) {
        report.debugMessage = debugMessage;
    }

    public static void l(h2_2 report, int eventCode) {
        report.eventCode = eventCode;
    }

    @Override
    public String toString() {
        return "error " + responseCode + " (" + debugMessage + ") at event " + eventCode;
    }
}
