/*
 * Stand-in for the builder of Play Billing's product details query: s is the product list.
 */
package d;

import java.util.List;

public final class r0_2 {
    public List<n2.k_2> s;
}
