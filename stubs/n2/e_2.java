/*
 * Stand-in for Play Billing's purchase flow parameters, under the names the code uses: whether the
 * flow has extra params (a), the account and profile ids (b, c), the subscription update (d), the
 * products (e), the old-style items (f) and whether the offer is personalised (g).
 */
package n2;

import java.util.ArrayList;

public final class e_2 {
    public boolean a;
    public String b;
    public String c;
    public androidx.activity.result.j_2 d;
    public com.google.android.gms.internal.play_billing.e_2 e;
    public ArrayList<Object> f;
    public boolean g;
}
