/*
 * Stand-in for Play Billing's purchase screen. It answers unpaid: the purchase is cancelled,
 * unless a test set the purchase, which it then reports.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public final class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Purchase purchase = n2.b_2.takePurchaseForTest();
        Intent update = new Intent(n2.b_2.PURCHASES_UPDATED).setPackage(getPackageName());
        if (purchase == null) {
            update.putExtra("RESPONSE_CODE", 1).putExtra("DEBUG_MESSAGE", "The purchase was cancelled.");
        } else {
            ArrayList<String> data = new ArrayList<>();
            data.add(purchase.originalJson);
            update.putExtra("RESPONSE_CODE", 0).putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", data);
        }
        sendBroadcast(update);
        finish();
    }
}
