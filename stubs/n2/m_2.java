/*
 * Stand-in for Play Billing's buy request, under the name and constructor the code uses. It
 * answers with the stand-in's purchase screen, or 7 when the store owns the product already, or 4
 * for a product it doesn't sell.
 */
package n2;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.ProxyBillingActivity;

import java.util.concurrent.Callable;

public final class m_2 implements Callable<Bundle> {
    private final b_2 client;
    private final String productId;

    public m_2(b_2 client, int requestType, String productId, String productType, e_2 flowParams, Bundle extraParams) {
        this.client = client;
        // Only the client and the product id are kept, so the request type, flow params and extra
        // params change nothing here, while Play Billing sends them to the store.
        this.productId = productId;
    }

    @Override
    public Bundle call() {
        return buyIntent(client, productId);
    }

    static Bundle buyIntent(b_2 client, String productId) {
        Bundle answer = new Bundle();
        if (!b_2.CATALOG.containsKey(productId)) {
            answer.putInt("RESPONSE_CODE", 4);
            answer.putString("DEBUG_MESSAGE", "The store doesn't sell " + productId + ".");
            return answer;
        }
        for (Purchase owned : b_2.owned()) {
            if (owned.a().contains(productId)) {
                answer.putInt("RESPONSE_CODE", 7);
                answer.putString("DEBUG_MESSAGE", "Item already owned.");
                return answer;
            }
        }
        answer.putInt("RESPONSE_CODE", 0);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(client.e, 0,
                new Intent(client.e, ProxyBillingActivity.class), PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }
}
