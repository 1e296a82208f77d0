/*
 * Stand-in for Play Billing's subscription update parameters, under the name and fields the code
 * uses: the replacement modes (r, s), the old purchase token (t) and the original external
 * transaction id (u).
 */
package androidx.activity.result;

public final class j_2 {
    public int r;
    public int s;
    public Object t;
    public Object u;
}
