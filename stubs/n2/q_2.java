/*
 * Stand-in for Play Billing's fixed call results, under the names the code uses.
 */
package n2;

import app.billing.BillingOutcome;

public final class q_2 {
    public static final BillingOutcome b = new BillingOutcome(-2, "Acknowledging is not supported.");
    public static final BillingOutcome f = new BillingOutcome(-2, "Extra params are not supported.");
    public static final BillingOutcome g = new BillingOutcome(5, "Invalid purchase token.");
    public static final BillingOutcome i = new BillingOutcome(0, "");
    public static final BillingOutcome j = new BillingOutcome(-1, "Service connection is disconnected.");
    public static final BillingOutcome k = new BillingOutcome(-3, "Timeout communicating with service.");
    public static final BillingOutcome l = new BillingOutcome(-2, "Subscriptions are not supported.");
    public static final BillingOutcome m = new BillingOutcome(-2, "Multi-item purchases are not supported.");
    public static final BillingOutcome n = new BillingOutcome(-2, "Offer tokens are not supported.");
    public static final BillingOutcome o = new BillingOutcome(-2, "Product details are not supported.");
    public static final BillingOutcome q = new BillingOutcome(5, "No listener for purchase updates.");

    private q_2() {
    }

    public static BillingOutcome a(String debugMessage, int responseCode) {
        return new BillingOutcome(responseCode, debugMessage);
    }
}
