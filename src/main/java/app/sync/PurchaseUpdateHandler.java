/*
 * Receives billing results for a BillingInfoFragment and turns them into stored state and screen
 * updates. onPurchasesUpdated hands unacknowledged, non-pending purchases to the fragment and
 * rewrites the pro_purchased preference from the purchase list. onTipProductsLoaded caches product
 * details and prices the three tip buttons, and the two pro-result methods post an
 * ActivityRunnable to the UI thread. Each method does nothing unless the response code is 0, and
 * the paths that touch the screen also need the fragment to be attached.
 */
package app.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.billing.BillingOutcome;
import app.billing.ProductInfo;
import app.prefs.PreferenceFiles;
import app.ui.ActivityRunnable;

import com.android.billingclient.api.Purchase;

import io.github.dalsavan.sitsync.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * delegate for billing callbacks
 */
public final class PurchaseUpdateHandler {

  public final BillingInfoFragment host;

  public PurchaseUpdateHandler(BillingInfoFragment host) {
    this.host = host;
  }

  public final void onPurchasesUpdated(BillingOutcome result, List purchaseRecords) {
    BillingInfoFragment frag = this.host;

    if (result.responseCode == 0) {
      boolean proOwned = false;

      for (Purchase record : (List<Purchase>) purchaseRecords) {
        // A record with no purchaseState reads as 1; only state 4 skips acknowledgment.
        int stateCode = record.c.optInt("purchaseState", 1);
        boolean notPending = !(stateCode == 4);

        if (notPending == true) {
          // A missing acknowledged field counts as true, so such a record is not handed on.
          if (!record.c.optBoolean("acknowledged", true)) {
            frag.handlePurchase(record);
          }
        }

        List skus = record.a();
        // Checked for every record, pending or not.
        if (skus.contains("sit_sync_pro") == true) {
          proOwned = true;
        }
      }

      // The flag is rebuilt from this list alone, so an empty list, or one without the pro id,
      // stores false.
      Context context = frag.requireContext();
      String tag = PreferenceFiles.defaultName(context);
      SharedPreferences prefs = context.getSharedPreferences(tag, 0);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putBoolean("pro_purchased", proOwned).apply();
    }
  }

  public final void onTipProductsLoaded(BillingOutcome result, ArrayList productDetailsList) {
    BillingInfoFragment frag = this.host;

    if (result.responseCode == 0) {
      // step 1: update cache
      Iterator cacheIt = productDetailsList.iterator();

      while (cacheIt.hasNext() == true) {
        n2.h_2 spec = (n2.h_2) cacheIt.next();
        String skuKey = spec.productId;

        // Keyed by product id, so a repeated id keeps the later details.
        frag.productDetailsCache.put(skuKey, spec);
      }

      // The cache is filled even while detached; only the button labels need an activity.
      FragmentActivity host = frag.getActivity();
      if (host == null) {
        // do nothing
      } else {
        // step 2: update ui
        Iterator uiIt = productDetailsList.iterator();

        while (uiIt.hasNext() == true) {
          ProductInfo spec = (ProductInfo) uiIt.next();

          String skuKey = spec.productId;
          TextView tipLabel;

          // Ids other than the three tips, such as the pro product, change no label, and a button
          // that is still null is skipped.
          switch (skuKey) {
            case "tip_jar_small": {
              tipLabel = frag.smallTipButton;

              if (tipLabel != null) {
                // The price fills a format resource; for example, a formattedPrice of $1.99 is
                // placed into coffee_tip_price.
                String msg = frag.getString(R.string.coffee_tip_price, spec.oneTimePurchaseOffer().formattedPrice);
                tipLabel.setText(msg);
              }
              break;
            }
            case "tip_jar_medium": {
              tipLabel = frag.mediumTipButton;

              if (tipLabel != null) {
                String msg = frag.getString(R.string.pizza_tip_price, spec.oneTimePurchaseOffer().formattedPrice);
                tipLabel.setText(msg);
              }
              break;
            }
            case "tip_jar_big": {
              tipLabel = frag.largeTipButton;

              if (tipLabel != null) {
                String msg = frag.getString(R.string.sushi_tip_price, spec.oneTimePurchaseOffer().formattedPrice);
                tipLabel.setText(msg);
              }
              break;
            }
            default: {
              // no op
            }
          }
        }
      }
    }
  }

  public final void onProPurchaseResult(BillingOutcome result) {
    BillingInfoFragment frag = this.host;

    // On success this stores pro_purchased as true without looking at which purchase completed.
    if (result.responseCode == 0) {
      FragmentActivity host = frag.getActivity();
      if (host != null) {
        Context context = frag.requireContext();
        String tag = PreferenceFiles.defaultName(context);
        SharedPreferences prefs = context.getSharedPreferences(tag, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("pro_purchased", true).apply();

        FragmentActivity activity = frag.requireActivity();
        Runnable postTask = new ActivityRunnable(activity, 1);

        // runOnUiThread runs the task at once if already on the UI thread and queues it otherwise.
        activity.runOnUiThread(postTask);
      }
    }
  }

  public final void onProPurchaseUiRefresh(BillingOutcome result) {
    BillingInfoFragment frag = this.host;

    // Same posting as onProPurchaseResult, but with 0 in place of 1 and no preference write.
    if (result.responseCode == 0) {
      FragmentActivity host = frag.getActivity();
      if (host != null) {
        FragmentActivity activity = frag.requireActivity();
        Runnable postTask = new ActivityRunnable(activity, 0);

        activity.runOnUiThread(postTask);
      }
    }
  }
}
