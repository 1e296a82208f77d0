/*
 * Stand-in for the builder of a Play Billing product: a is its id, b its type.
 */
package n2;

public final class j_2 {
    public String a;
    public String b;

    /**
     * Nothing is checked here; Play Billing's builder throws when the product id or type is
     * missing.
     */
    public k_2 a() {
        return new k_2(a, b);
    }
}
