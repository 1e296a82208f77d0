/*
 * Stand-in, under the name the code uses, for two Play Billing pieces that share it: the billing
 * log (E) and the builder of a product in a purchase flow (s the product details, t the offer
 * token).
 */
package com.google.android.gms.internal.measurement;

import android.util.Log;

import com.google.android.gms.internal.play_billing.b2_2;

public final class l4_2 {
    public Object s;
    public Object t;

    public l4_2(int unused) {
    }

    /** Logs a failure; a null log (one that could not be built) is skipped. */
    public void E(b2_2 log) {
        if (log != null) {
            Log.w("BillingLogger", log.toString());
        }
    }
}
