/*
 * Stand-in for Play Billing's product details, under the names the code uses: b is the product's
 * JSON, c its id, d its type, f its details token, g its document id, and a() its one-time offer.
 */
package n2;

import app.billing.ProductInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class h_2 extends ProductInfo {
    public final JSONObject b;
    public final String c;
    public final String d;
    public final String f = "";
    public final String g = "";
    private final Offer offer;

    h_2(String productId, String packageName, String price) throws JSONException {
        super(productId);
        this.c = productId;
        // Every product is an in-app one here, while Play Billing's product details also describe
        // subscriptions.
        this.d = "inapp";
        this.b = new JSONObject().put("productId", productId).put("type", d).put("packageName", packageName);
        this.offer = new Offer(price, "offer-" + productId);
    }

    /** The one-time purchase offer. */
    public Offer a() {
        return offer;
    }

    @Override
    public Offer oneTimePurchaseOffer() {
        return offer;
    }

    /** A one-time purchase offer: its price as shown and its token (b). */
    public static final class Offer {
        public final String formattedPrice;
        public final String b;

        Offer(String formattedPrice, String offerToken) {
            this.formattedPrice = formattedPrice;
            this.b = offerToken;
        }
    }
}
