/*
 * Stand-in for Play Billing's cast of an old-style item (SkuDetails); the stand-in has none, so
 * only null passes.
 */
package a0;

public final class e_2 {
    private e_2() {
    }

    public static void x(Object item) {
        if (item != null) {
            throw new ClassCastException(item.getClass().getName() + " is not SkuDetails");
        }
    }
}
