/*
 * Stand-in for a Play Billing product to query: its id (a) and type (b).
 */
package n2;

public final class k_2 {
    public final String a;
    public final String b;

    k_2(String productId, String productType) {
        this.a = productId;
        this.b = productType;
    }
}
