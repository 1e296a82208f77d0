/*
 * Stand-in for Play Billing's answer to a consume call that timed out, under the name the code
 * uses.
 */
package i0;

import app.sync.PurchaseUpdateHandler;

public final class a_2 implements Runnable {
    private final PurchaseUpdateHandler handler;

    public a_2(n2.b_2 client, PurchaseUpdateHandler handler, n2.a_2 params, int call, int unused) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.onProPurchaseUiRefresh(n2.q_2.k);
    }
}
