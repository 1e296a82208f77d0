/*
 * Stand-in for Play Billing's receiver of purchase updates: it hands the update to the purchases
 * listener (a).
 */
package n2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import app.billing.BillingOutcome;

public final class u_2 extends BroadcastReceiver {
    public final i_2 a;

    public u_2(i_2 listener) {
        this.a = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        List<Purchase> purchases = new ArrayList<>();
        ArrayList<String> data = intent.getStringArrayListExtra("INAPP_PURCHASE_DATA_LIST");
        if (data != null) {
            for (String json : data) {
                try {
                    purchases.add(new Purchase(json));
                } catch (Exception e) {
                    Log.w("BillingClient", "Unreadable purchase " + json, e);
                }
            }
        }
        a.p0(new BillingOutcome(intent.getIntExtra("RESPONSE_CODE", 6), intent.getStringExtra("DEBUG_MESSAGE")),
                purchases);
    }
}
