/*
 * Stand-in for Play Billing's product details, under the readable names that the tip jar uses: the
 * product's id and its one-time purchase offer (see n2.h_2).
 */
package app.billing;

import n2.h_2;

public abstract class ProductInfo {
    public final String productId;

    protected ProductInfo(String productId) {
        this.productId = productId;
    }

    public abstract h_2.Offer oneTimePurchaseOffer();
}
