/*
 * Stand-in for Play Billing's listener of purchase updates.
 */
package n2;

import com.android.billingclient.api.Purchase;

import java.util.List;

import app.billing.BillingOutcome;

public interface i_2 {
    void p0(BillingOutcome billingResult, List<Purchase> purchases);
}
