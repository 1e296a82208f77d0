/*
 * Stand-in for Play Billing's client, under the names and fields the code uses. It connects at
 * once, answers product details for the app's four products, and answers unpaid: no purchase
 * exists and a launched purchase is cancelled. Only a test's own call (setPurchaseForTest) makes
 * the next launched purchase complete; it never grants one by itself.
 */
package n2;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.measurement.l4_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import app.billing.BillingOutcome;
import app.notification.NotificationHelper;

public final class b_2 {
    public static final String PURCHASES_UPDATED = "com.android.vending.billing.PURCHASES_UPDATED";
    /** Product id to its price in the stand-in's store. */
    static final Map<String, String> CATALOG = new LinkedHashMap<>();
    /**
     * Owned purchases live only in this process's memory, and building a client for another
     * application context clears them, while Play Billing reads them from the store.
     */
    private static final List<Purchase> OWNED = new ArrayList<>();
    private static Purchase purchaseForTest;
    /** The application whose purchases OWNED holds: a test host may start several in turn. */
    private static Context ownedBy;

    static {
        CATALOG.put("sit_sync_pro", "$2.99");
        CATALOG.put("tip_jar_small", "$0.99");
        CATALOG.put("tip_jar_medium", "$2.99");
        CATALOG.put("tip_jar_big", "$4.99");
    }

    /** The library version. */
    public final String b = "6.0.1-stand-in";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Broadcasts d;
    public final Context e;
    public final l4_2 f = new l4_2(0);
    /** What the store supports: subscriptions, extra params, acknowledging, offer tokens, package names, multi-item, product details, alternative billing. */
    public final boolean i = true;
    public final boolean k = true;
    public final boolean l = true;
    public final boolean m = true;
    public final boolean n = true;
    public final boolean o = true;
    public final boolean p = true;
    public final boolean s = false;
    private boolean connected;

    public b_2(Context context, i_2 listener) {
        this.e = context.getApplicationContext();
        this.d = new Broadcasts(new u_2(listener));
        synchronized (OWNED) {
            if (ownedBy != this.e) {
                OWNED.clear();
                ownedBy = this.e;
            }
        }
    }

    /** Makes the next launched purchase complete with this one; for tests only. */
    public static synchronized void setPurchaseForTest(Purchase purchase) {
        purchaseForTest = purchase;
    }

    /** The purchase a test set, which the store then owns, or null. */
    public static synchronized Purchase takePurchaseForTest() {
        Purchase purchase = purchaseForTest;
        purchaseForTest = null;
        if (purchase != null) {
            synchronized (OWNED) {
                OWNED.add(purchase);
            }
        }
        return purchase;
    }

    static void replaceOwned(Purchase old, Purchase now) {
        synchronized (OWNED) {
            OWNED.remove(old);
            if (now != null) {
                OWNED.add(now);
            }
        }
    }

    static List<Purchase> owned() {
        synchronized (OWNED) {
            return new ArrayList<>(OWNED);
        }
    }

    static Purchase ownedWithToken(String token) {
        for (Purchase purchase : owned()) {
            if (purchase.token().equals(token)) {
                return purchase;
            }
        }
        return null;
    }

    /** Whether the client is connected. */
    public synchronized boolean a() {
        return connected;
    }

    /** Connects to the store and tells the listener on the main thread. */
    public void b(BillingClientStateListener listener) {
        synchronized (this) {
            if (!connected) {
                NotificationHelper.registerReceiver(e, d.t, new IntentFilter(PURCHASES_UPDATED));
                connected = true;
            }
        }
        // Setup always finishes with the OK result and never calls onBillingServiceDisconnected,
        // whereas Play Billing binds to the store service first and can report a failure.
        c.post(() -> listener.onBillingSetupFinished(q_2.i));
    }

    public Handler c() {
        return c;
    }

    /** Reports a failed purchase to the purchases listener. */
    public void d(BillingOutcome result) {
        c.post(() -> d.t.a.p0(result, null));
    }

    /** The result when a call could not be scheduled. */
    public BillingOutcome e() {
        return a() ? new BillingOutcome(6, "The call could not be scheduled.") : q_2.j;
    }

    /** Runs the call; the stand-in answers at once, so the timeout never fires. */
    public <T> Future<T> g(Callable<T> call, long timeoutMillis, Runnable onTimeout, Handler handler) {
        // The call runs at once on the calling thread, and the timeout, its callback and the
        // handler are ignored; Play Billing runs it on a background executor and reports a timeout
        // when it takes too long.
        FutureTask<T> task = new FutureTask<>(call);
        task.run();
        return task;
    }

    /** Answers the purchases the store holds, on the main thread. */
    public void queryPurchasesAsync(PurchasesResponseListener listener) {
        List<Purchase> purchases = owned();
        // No query params are taken and owned purchases of every type are answered, while Play
        // Billing's query names one product type.
        c.post(() -> listener.onQueryPurchasesResponse(a() ? q_2.i : q_2.j, a() ? purchases : Collections.emptyList()));
    }

    public interface PurchasesResponseListener {
        void onQueryPurchasesResponse(BillingOutcome result, List<Purchase> purchases);
    }

    /** Where the client receives purchase updates. */
    public static final class Broadcasts {
        public final u_2 t;

        Broadcasts(u_2 receiver) {
            this.t = receiver;
        }
    }
}
