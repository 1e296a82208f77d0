/*
 * Stand-in for Play Billing's product in a purchase flow: the product details (a) and the offer
 * token (b).
 */
package n2;

import com.google.android.gms.internal.measurement.l4_2;

public final class d_2 {
    public final h_2 a;
    public final String b;

    public d_2(l4_2 builder) {
        this.a = (h_2) builder.s;
        this.b = (String) builder.t;
    }
}
