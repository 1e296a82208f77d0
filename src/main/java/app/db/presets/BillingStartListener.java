/*
 * Reacts to the billing client's connection. On success it asks the fragment for product details
 * and, when forceInit is set, queries the purchases the user owns, sending the results to a new
 * PurchaseUpdateHandler for the fragment. A failed setup or a disconnection is only logged, and
 * nothing here reconnects.
 */
package app.db.presets;

import android.util.Log;

import app.billing.BillingOutcome;
import app.sync.BillingInfoFragment;
import app.sync.PurchaseUpdateHandler;
import n2.BillingClientStateListener;

/**
 * Once the billing client connects, asks for the product details and, on the tab's first start
 * (forceInit), for the purchases the user owns.
 */
public final class BillingStartListener implements BillingClientStateListener {
    private final BillingInfoFragment fragment;
    private final boolean forceInit;

    public BillingStartListener(BillingInfoFragment fragment, boolean forceInit) {
        this.fragment = fragment;
        this.forceInit = forceInit;
    }

    @Override
    public void onBillingSetupFinished(BillingOutcome billingResult) {
        // Any nonzero response code is taken as a failure, so no query runs.
        if (billingResult.responseCode != 0) {
            Log.w("BillingClient", "Billing setup failed: " + billingResult);
            return;
        }
        // Product details are asked for on every successful setup; purchases only when forceInit
        // is set.
        fragment.queryProductDetails();
        if (forceInit) {
            PurchaseUpdateHandler handler = new PurchaseUpdateHandler(fragment);
            // The handler's onPurchasesUpdated receives the result of the purchases query.
            fragment.billingClient.queryPurchasesAsync(handler::onPurchasesUpdated);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.w("BillingClient", "Billing service disconnected");
    }
}
