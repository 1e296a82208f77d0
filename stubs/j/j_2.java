/*
 * Stand-in for Play Billing's answer to a call that timed out, under the name the code uses:
 * acknowledging (7) or describing products (10).
 */
package j;

import java.util.ArrayList;

import app.sync.PurchaseUpdateHandler;

public final class j_2 implements Runnable {
    private final PurchaseUpdateHandler handler;
    private final int call;

    public j_2(n2.b_2 client, PurchaseUpdateHandler handler, int call) {
        this.handler = handler;
        this.call = call;
    }

    @Override
    public void run() {
        if (call == 7) {
            handler.onProPurchaseResult(n2.q_2.k);
        } else {
            handler.onTipProductsLoaded(n2.q_2.k, new ArrayList<>());
        }
    }
}
