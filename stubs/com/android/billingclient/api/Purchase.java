/*
 * Stand-in for Play Billing's purchase: c is its JSON (productId or productIds, purchaseToken,
 * purchaseState, acknowledged). The store stand-in never makes one: only a test does.
 */
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class Purchase {
    public final String originalJson;
    public final JSONObject c;

    /**
     * Takes only the JSON. Play Billing's Purchase also takes the purchase's signature, which this
     * stub doesn't hold.
     */
    public Purchase(String originalJson) throws JSONException {
        this.originalJson = originalJson;
        this.c = new JSONObject(originalJson);
    }

    /** The purchased product ids. */
    public List<String> a() {
        List<String> products = new ArrayList<>();
        JSONArray ids = c.optJSONArray("productIds");
        if (ids != null) {
            for (int index = 0; index < ids.length(); index++) {
                products.add(ids.optString(index));
            }
        } else if (c.has("productId")) {
            products.add(c.optString("productId"));
        }
        return products;
    }

    public String token() {
        return c.optString("token", c.optString("purchaseToken"));
    }
}
