/*
 * Stand-in for Play Billing's calls to the store, under the name and the constructors the code
 * uses: acknowledging (1) or consuming (4) a purchase, describing products (3) and the old-style
 * buy request (0). Results go to the handler on the main thread.
 */
package n2;

import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.billing.BillingOutcome;
import app.sync.PurchaseUpdateHandler;

public final class n_2 implements Callable<Object> {
    private final b_2 client;
    private final int kind;
    private a_2 purchaseParams;
    private l_2 queryParams;
    private PurchaseUpdateHandler handler;
    private String productId;

    public n_2(b_2 client, a_2 params, PurchaseUpdateHandler handler, int kind) {
        this.client = client;
        this.purchaseParams = params;
        this.handler = handler;
        this.kind = kind;
    }

    public n_2(b_2 client, l_2 params, PurchaseUpdateHandler handler, int kind) {
        this.client = client;
        this.queryParams = params;
        this.handler = handler;
        this.kind = kind;
    }

    public n_2(b_2 client, String productId, String productType, int kind) {
        this.client = client;
        this.productId = productId;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        switch (kind) {
            case 0:
                return m_2.buyIntent(client, productId);
            case 3: {
                ArrayList<h_2> details = new ArrayList<>();
                for (k_2 product : queryParams.products) {
                    // Only ids in CATALOG are described, whatever type each query names, while
                    // Play Billing asks the store, which can also describe subscriptions.
                    String price = b_2.CATALOG.get(product.a);
                    if (price != null) {
                        details.add(new h_2(product.a, client.e.getPackageName(), price));
                    }
                }
                client.c.post(() -> handler.onTipProductsLoaded(q_2.i, details));
                return null;
            }
            default: {
                BillingOutcome result = settle();
                client.c.post(() -> {
                    if (kind == 1) {
                        handler.onProPurchaseResult(result);
                    } else {
                        handler.onProPurchaseUiRefresh(result);
                    }
                });
                return null;
            }
        }
    }

    /** Acknowledges or consumes the owned purchase with the token; 8 when the store has none. */
    private BillingOutcome settle() throws Exception {
        Purchase owned = b_2.ownedWithToken(purchaseParams.a());
        if (owned == null) {
            return new BillingOutcome(8, "Item not owned.");
        }
        if (kind == 1) {
            b_2.replaceOwned(owned, new Purchase(owned.c.put("acknowledged", true).toString()));
        } else {
            b_2.replaceOwned(owned, null);
        }
        Log.i("BillingClient", (kind == 1 ? "Acknowledged " : "Consumed ") + owned.a());
        return q_2.i;
    }
}
