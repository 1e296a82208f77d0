/*
 * Stand-in for Play Billing's acknowledge or consume parameters: b is the purchase token.
 */
package n2;

public final class a_2 {
    /** 1 acknowledges, 3 consumes. */
    public final int kind;
    public String b;

    public a_2(int kind, int unused) {
        this.kind = kind;
    }

    /** The purchase token. */
    public String a() {
        return b;
    }
}
