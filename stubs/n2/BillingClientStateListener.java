/*
 * Stand-in for Play Billing's listener of the connection to the store.
 */
package n2;

import app.billing.BillingOutcome;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingOutcome billingResult);

    void onBillingServiceDisconnected();
}
