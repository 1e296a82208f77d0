/*
 * Stand-in for the builder of Play Billing's log messages: s is the message being built.
 */
package com.google.android.gms.internal.play_billing;

public final class LiteBuilder {
    public final Object s;

    LiteBuilder(Object message) {
        this.s = message;
    }

    /** Makes the message writable; the stand-in's messages always are. */
    public void c() {
    }

    /** The built message. */
    public Object a() {
        return s;
    }
}
