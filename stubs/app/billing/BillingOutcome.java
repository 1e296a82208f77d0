/*
 * Stand-in for Play Billing's result of a call: a response code (0 is OK, 1 the user cancelled,
 * 7 the item is already owned) and a message.
 */
package app.billing;

public final class BillingOutcome {
    public final int responseCode;
    public final String debugMessage;

    public BillingOutcome(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    @Override
    public String toString() {
        return "BillingOutcome{" + responseCode + ", " + debugMessage + "}";
    }
}
