/*
 * Stand-in for Play Billing's product details query: the products to describe.
 */
package n2;

import java.util.List;

public final class l_2 {
    public final List<k_2> products;

    public l_2(d.r0_2 builder) {
        this.products = builder.s;
    }
}
