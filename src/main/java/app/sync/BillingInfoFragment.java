/*
 * Shows the pro upgrade and tip buttons plus help links, and runs Play Billing purchases for four
 * fixed in-app products. onCreate connects the billing client, so billingClient exists before any
 * tap. A tap leads to launchBillingFlow, which is gated by a remote boolean config value and which
 * needs a connected client and a productDetailsCache entry; otherwise it reconnects or queries
 * product details and shows a notice instead. Purchase results reach p0, which passes each
 * purchase to handlePurchase. A preference listener, registered in onResume and removed in
 * onPause, keeps the pro button label in step with the "pro_purchased" flag.
 */
package app.sync;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.dialogs.AppDialog;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.measurement.l4_2;
import com.google.android.gms.internal.play_billing.b2_2;
import com.google.android.material.button.MaterialButton;

import app.billing.BillingOutcome;
import app.db.presets.BillingStartListener;
import app.text.DialogTitles;
import app.ui.PurchaseDialogTask;
import app.utils.CommonUtils;

import io.github.dalsavan.sitsync.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.inject.Inject;

/**
 * This fragment is passed as the second argument to the n2.b_2 constructor in initBillingClient,
 * and p0, its n2.i_2 method, takes an outcome with a purchase list. It also listens for preference
 * changes so the pro label follows the stored flag.
 */
public class BillingInfoFragment extends HiltFragment implements n2.i_2,
        SharedPreferences.OnSharedPreferenceChangeListener {
    public static final String[] SUPPORT_EMAILS = {"support@app.example"};

    /**
     * Injected before use; launchBillingFlow reads its h field to resolve the "billing_enabled"
     * flag.
     */
    @Inject
    public u6.b_2 configHelper;
    /**
     * Assigned in onCreateView, so they are null until the view exists; onSharedPreferenceChanged
     * checks proUpgradeButton for null before touching it.
     */
    public MaterialButton proUpgradeButton, smallTipButton, mediumTipButton, largeTipButton;
    /**
     * Null until initBillingClient first runs, and never replaced after that; queryProductDetails
     * and launchBillingFlow both test it for null before use.
     */
    public n2.b_2 billingClient;

    /**
     * Holder for the product id strings, with a private constructor so it cannot be instantiated.
     * Only PRO is public, because handlePurchase and launchBillingFlow compare ids against it to
     * tell the pro product from the tips.
     */
    public static final class ProductId {

        private ProductId() {
        }

        public static final String PRO = "sit_sync_pro";
        static final String TIP_SMALL = "tip_jar_small";
        static final String TIP_MEDIUM = "tip_jar_medium";
        static final String TIP_LARGE = "tip_jar_big";
    }

    /**
     * Fixed order of the four ids, pro first and then tips from small to large; wrapping it as
     * unmodifiable keeps the derived list below stable.
     */
    private static final List<String> PRODUCT_DETAILS_LIST = Collections.unmodifiableList(Arrays.asList(
            ProductId.PRO, ProductId.TIP_SMALL, ProductId.TIP_MEDIUM, ProductId.TIP_LARGE
    ));
    /**
     * Built once at class load: each id goes into a fresh n2.j_2 with a set to the id and b set to
     * "inapp", and a() builds the entry. All four therefore share the "inapp" type, so
     * queryProductDetails's single-type rule passes for this list.
     */
    public static final List<n2.k_2> PRODUCT_INFO_LIST = PRODUCT_DETAILS_LIST
            .stream()
            .map(productId -> {
                n2.j_2 productBuilder = new n2.j_2();
                productBuilder.a = productId;
                productBuilder.b = "inapp";
                return productBuilder.a();
            })
            .collect(Collectors.collectingAndThen(Collectors.toList(), Collections::unmodifiableList));

    /**
     * Keyed by product id and read by launchBillingFlow. A missing key makes a purchase attempt
     * run queryProductDetails and show a notice instead of buying.
     */
    public final HashMap<String, n2.h_2> productDetailsCache = new HashMap<>();

    public BillingInfoFragment() {
        super(0);
    }

    /**
     * Connects with forceInit true before any view exists; initBillingClient assigns billingClient
     * synchronously, so the field is set by the time a button can be tapped.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBillingClient(true);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_info, container, false);

        root.setBackgroundColor(getResources().getColor(R.color.colorBackground));

        proUpgradeButton = root.findViewById(R.id.pro_upgrade_button);
        smallTipButton = root.findViewById(R.id.small_tip_button);
        mediumTipButton = root.findViewById(R.id.medium_tip_button);
        largeTipButton = root.findViewById(R.id.large_tip_button);

        // The default of false means a missing key leaves the label from the layout in place;
        // later changes arrive through onSharedPreferenceChanged while the fragment is resumed.
        Context context = requireActivity();
        if (context.getSharedPreferences(prefs.PreferenceNames.getDefaultName(context), 0).getBoolean("pro_purchased", false))
            proUpgradeButton.setText(R.string.pro_purchased);

        // One listener class serves every view here; the integer tells it which view was tapped: 0
        // to 3 are the pro, small, medium and large buttons, 4 to 6 the three learn-more texts,
        // and 7 to 9 quick start, FAQ and email.
        proUpgradeButton.setOnClickListener(new HelpMenuClickListener(this, 0));
        smallTipButton.setOnClickListener(new HelpMenuClickListener(this, 1));
        mediumTipButton.setOnClickListener(new HelpMenuClickListener(this, 2));
        largeTipButton.setOnClickListener(new HelpMenuClickListener(this, 3));

        root.findViewById(R.id.sit_sync_pro_learn_more_tv)
                .setOnClickListener(new HelpMenuClickListener(this, 4));
        root.findViewById(R.id.tip_jar_learn_more_tv)
                .setOnClickListener(new HelpMenuClickListener(this, 5));
        root.findViewById(R.id.help_learn_more_tv)
                .setOnClickListener(new HelpMenuClickListener(this, 6));

        root.findViewById(R.id.quick_start_button)
                .setOnClickListener(new HelpMenuClickListener(this, 7));
        root.findViewById(R.id.faq_button)
                .setOnClickListener(new HelpMenuClickListener(this, 8));
        root.findViewById(R.id.email_me_button)
                .setOnClickListener(new HelpMenuClickListener(this, 9));

        return root;
    }

    /**
     * Paired with onResume: the listener is removed from the same default-named preference file,
     * so label updates happen only while the fragment is resumed.
     */
    @Override
    public final void onPause() {
        super.onPause();

        Context context = this.requireActivity();
        context.getSharedPreferences(prefs.PreferenceNames.getDefaultName(context), 0).unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Registers on the same default-named file that onCreateView reads, so a later change to
     * "pro_purchased" updates the button label.
     */
    @Override
    public final void onResume() {
        super.onResume();

        Context context = this.requireActivity();
        context.getSharedPreferences(prefs.PreferenceNames.getDefaultName(context), 0).registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Only a purchase that is not pending and that reports acknowledged as false gets through. If
     * purchase.a() contains PRO, the token goes out through an n2.a_2(1, 0) request whose outcome
     * reaches PurchaseUpdateHandler.onProPurchaseResult. Every other product uses n2.a_2(3, 0),
     * and its outcome goes to onProPurchaseUiRefresh.
     */
    public final void handlePurchase(Purchase purchase) {
        // Acknowledge the pro purchase, consume tips; purchase state 4 means pending

        boolean purchased = purchase.c
                .optInt("purchaseState", 1) == 4;
        // This negates the pending test, so every state other than 4 counts as purchased. Because
        // optInt defaults to 1, a purchase with no purchaseState field is treated as purchased.
        // Example: state 1 gives purchased false, so isPurchased is true.
        final boolean isPurchased = purchased ? false : true;

        // optBoolean defaults to true, so a purchase that lacks the "acknowledged" field is
        // skipped just like one already acknowledged. Only an explicit false continues.
        if (isPurchased && !purchase.c.optBoolean("acknowledged", true)) {
            if (purchase.a().contains(ProductId.PRO)) {
                // The "token" key is read first, and "purchaseToken" serves as its fallback
                // through optString's default argument.
                final String purchaseTokenVal = purchase.c.optString("token", purchase.c.optString("purchaseToken"));

                String consumePurchase = purchaseTokenVal;
                if (consumePurchase == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                n2.a_2 consumeParams = new n2.a_2(1, 0);
                consumeParams.b = consumePurchase;
                n2.b_2 client = billingClient;
                PurchaseUpdateHandler listener = new PurchaseUpdateHandler(this);
                BillingOutcome billingResult;
                b2_2 logOption;
                // Each guard in this branch follows the same pattern: build an outcome from
                // n2.q_2, log it through client.f.E with createBillingLog, hand it to
                // onProPurchaseResult, and return without sending the request. The checks run in
                // order: client.a(), then an empty consumeParams.a(), then client.l.
                if (!client.a()) {
                    l4_2 logger = client.f;
                    billingResult = n2.q_2.j;
                    logOption = CommonUtils.createBillingLog(2, 3, billingResult);
                    logger.E(logOption);
                    listener.onProPurchaseResult(billingResult);
                    return;
                }

                if (TextUtils.isEmpty(consumeParams.a())) {
                    com.google.android.gms.internal.play_billing.p_2.e("BillingClient",
                            "Please provide a valid purchase token.");
                    l4_2 logger = client.f;
                    billingResult = n2.q_2.g;
                    logOption = CommonUtils.createBillingLog(26, 3, billingResult);
                    logger.E(logOption);
                    listener.onProPurchaseResult(billingResult);
                    return;
                }
                if (!client.l) {
                    l4_2 logger = client.f;
                    final BillingOutcome billingResult3 = n2.q_2.b;
                    logger.E(CommonUtils.createBillingLog(27, 3, billingResult3));
                    listener.onProPurchaseResult(billingResult3);
                    return;
                }
                // g receives the request task, the value 30000L and a j.j_2 fallback built with
                // the listener. A non-null return ends the method here, and this method does not
                // call the listener on that path.
                if (client.g(new n2.n_2(client, consumeParams, listener, 1
                ), 30000L, new j.j_2(client, listener
                        , 7), client.c()) != null) {
                    return;
                }
                // A null return from g means nothing was scheduled, so the outcome from client.e()
                // is logged and reported to onProPurchaseResult straight away.
                billingResult = client.e();
                l4_2 logger = client.f;
                logOption = CommonUtils.createBillingLog(25, 3, billingResult);
                logger.E(logOption);
                listener.onProPurchaseResult(billingResult);
            } else {
                String purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"));

                String consumeToken = purchaseToken;
                if (consumeToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }

                // The tip path checks only client.a() before submitting. It skips the empty-token
                // and client.l checks of the pro path, and it reports through
                // onProPurchaseUiRefresh.
                n2.a_2 consumeParams = new n2.a_2(3, 0);
                consumeParams.b = consumeToken;
                n2.b_2 client = billingClient;
                PurchaseUpdateHandler listener = new PurchaseUpdateHandler(this);
                if (!client.a()) {
                    l4_2 logger = client.f;
                    final BillingOutcome billingResult2 = n2.q_2.j;
                    logger.E(CommonUtils.createBillingLog(2, 4, billingResult2));
                    listener.onProPurchaseUiRefresh(billingResult2);
                    return;
                }
                // The same scheduling contract as the pro path applies, but here the fallback is
                // an i0.a_2 that also receives consumeParams. Only a null return from g reports
                // client.e() immediately.
                if (client.g(new n2.n_2(client, consumeParams, listener, 4
                ), 30000L, new i0.a_2(client, listener, consumeParams, 3, 0), client.c()) == null) {
                    final BillingOutcome billingResult4 = client.e();
                    client.f.E(CommonUtils.createBillingLog(25, 4, billingResult4));
                    listener.onProPurchaseUiRefresh(billingResult4);
                }
            }

        }
    }

    /**
     * Only "pro_purchased" is handled. The value is read again from the default-named file rather
     * than from the sharedPreferences argument. Because of Java's nearest-if else binding, true
     * with a button sets pro_purchased text, false with a button sets upgrade_to_pro, and a null
     * button returns without change in either case.
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        switch (key) {
            case "pro_purchased": {
                Context context = this.requireActivity();
                if (context.getSharedPreferences(prefs.PreferenceNames.getDefaultName(context), 0).getBoolean("pro_purchased", false))
                    if (proUpgradeButton != null)
                        proUpgradeButton.setText(R.string.pro_purchased);
                    else
                        return;
                else if (proUpgradeButton != null)
                    proUpgradeButton.setText(R.string.upgrade_to_pro);
                else
                    return;
                break;
            }
        }
    }

    /**
     * A responseCode other than 0, or a null list, is ignored here. Otherwise each purchase goes
     * to handlePurchase in list order, so several purchases in one update are each processed.
     */
    @Override
    public final void p0(@NonNull BillingOutcome billingResult,
                         @Nullable List<Purchase> list) {
        if (billingResult.responseCode == 0 && list != null) {
            for (Purchase purchase : list) {
                handlePurchase(purchase);
            }
        }
    }

    /**
     * Returns silently when billingClient is null or billingClient.a() is false. Otherwise it
     * validates PRODUCT_INFO_LIST, wraps it with e_2.v into a d.r0_2 builder for n2.l_2 params,
     * and submits the request. Each failure path passes an empty list to onTipProductsLoaded.
     */
    public final void queryProductDetails() {
        if (null == billingClient || !billingClient.a()) return;

        n2.b_2 queryClient = billingClient;
        d.r0_2 productListBuilder = new d.r0_2();
        List<n2.k_2> productList = PRODUCT_INFO_LIST;
        // A null or empty product list is rejected with an exception rather than sent.
        if (productList == null || productList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        // The set collects the distinct b values, leaving out "play_pass_subs". Example: four
        // "inapp" entries give {"inapp"}, size 1, which passes; adding one "subs" entry gives size
        // 2 and throws.
        HashSet<String> productTypes = new HashSet<>();
        for (n2.k_2 product : productList) {
            if (!"play_pass_subs".equals(product.b)) {
                productTypes.add(product.b);
            }
        }
        if (productTypes.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        productListBuilder.s = com.google.android.gms.internal.play_billing.e_2.v(productList);
        n2.l_2 productDetailsParams = new n2.l_2(productListBuilder);
        PurchaseUpdateHandler handler = new PurchaseUpdateHandler(this);

        BillingOutcome result;
        List<n2.h_2> productDetailsList;
        // Three outcomes fall through to the handler: a() false gives q_2.j, p false gives q_2.o,
        // and a null return from g gives client.e(). A non-null return from g returns before the
        // handler call below.
        if (!queryClient.a()) {
            l4_2 logger = queryClient.f;
            result = n2.q_2.j;
            logger.E(CommonUtils.createBillingLog(2, 7, result));
            productDetailsList = new ArrayList<>();
        } else if (!queryClient.p) {
            com.google.android.gms.internal.play_billing.p_2.e("BillingClient",
                    "Querying product details is not supported.");
            l4_2 logger = queryClient.f;
            result = n2.q_2.o;
            logger.E(CommonUtils.createBillingLog(20, 7, result));
            productDetailsList = new ArrayList<>();
        } else if (queryClient.g(new n2.n_2(queryClient,
                productDetailsParams, handler, 3
        ), 30000L, new j.j_2(queryClient, handler
                , 10), queryClient.c()) != null) {
            return;
        } else {
            result = queryClient.e();
            queryClient.f.E(CommonUtils.createBillingLog(25, 7, result));
            productDetailsList = new ArrayList<>();
        }

        // The handler receives its own ArrayList copy together with the outcome; on these paths
        // the list is always empty.
        handler.onTipProductsLoaded(result, new ArrayList<>(productDetailsList));

    }

    /**
     * Synchronized on the fragment, so two overlapping calls cannot both see null and build two
     * clients. The client is created once with this fragment passed as its second argument. A
     * connection is started through a BillingStartListener carrying forceInit only while
     * billingClient.a() is false. onCreate passes true and launchBillingFlow passes false.
     */
    public final synchronized void initBillingClient(boolean forceInit) {
        if (billingClient == null) {
            FragmentActivity activity = this.requireActivity();
            billingClient = new n2.b_2(activity, this);
        }
        if (!billingClient.a()) {
            BillingStartListener listener = new BillingStartListener(this, forceInit);
            billingClient.b(listener);
        }
    }

    /**
     * The flow has four outcomes. When the flag is off, a "billing disabled" dialog is shown. When
     * the client or the cached details are missing, the method reconnects or queries and shows
     * PurchaseDialogTask mode 2. Otherwise it validates and builds flow parameters, then requests
     * a buy intent and starts ProxyBillingActivity with it. After a launch attempt, a result code
     * of 7 shows mode 3 for PRO or mode 4 for a tip.
     */
    public final void launchBillingFlow(String productId) {
        u6.b_2 configHelper = this.configHelper;
        // Boolean lookup of the remote config value: activated values first, then the defaults
        v6.k_2 parameterHandler = configHelper.h;
        v6.e_2 activatedConfigs = parameterHandler.c;
        String activatedValue = v6.k_2.d(activatedConfigs, "billing_enabled");
        Pattern falsePattern = v6.k_2.f;
        Pattern truePattern = v6.k_2.e;
        boolean enabled;
        // truePattern is tried before falsePattern, so a value that matches both counts as true.
        // When an activated value matches, it is passed to parameterHandler.b along with the key;
        // the defaults path below skips that call.
        if (activatedValue != null && truePattern.matcher(activatedValue).matches()) {
            parameterHandler.b(v6.k_2.c(activatedConfigs), "billing_enabled");
            enabled = true;
        } else if (activatedValue != null && falsePattern.matcher(activatedValue).matches()) {
            parameterHandler.b(v6.k_2.c(activatedConfigs), "billing_enabled");
            enabled = false;
        } else {
            String defaultValue = v6.k_2.d(parameterHandler.d, "billing_enabled");
            if (defaultValue != null && truePattern.matcher(defaultValue).matches()) {
                enabled = true;
            } else if (defaultValue != null && falsePattern.matcher(defaultValue).matches()) {
                enabled = false;
            } else {
                // When neither the activated nor the default value matches either pattern,
                // including when both are absent, a warning is logged and billing stays off.
                Log.w("FirebaseRemoteConfig",
                        String.format("No value of type '%s' exists for parameter key '%s'.", "Boolean",
                                "billing_enabled"));
                enabled = false;
            }
        }
        if (enabled) {
            n2.b_2 client = this.billingClient;
            // When the client is missing or not ready, the method starts a connection with
            // forceInit false, queues notice mode 2 on the UI thread, and returns. Buying needs
            // another call once the connection is up.
            if (client == null || !client.a()) {
                this.initBillingClient(false);
                FragmentActivity activity = requireActivity();
                activity.runOnUiThread(new PurchaseDialogTask(activity, 2));
                return;
            }
            n2.h_2 productDetails = productDetailsCache.get(productId);
            // On a cache miss the method starts a details query, shows the same mode 2 notice, and
            // returns without buying.
            if (productDetails == null) {
                this.queryProductDetails();
                FragmentActivity activity = requireActivity();
                activity.runOnUiThread(new PurchaseDialogTask(activity, 2));
                return;
            }
            // An l4_2 built with 0 serves here as the params builder, with s holding the details
            // and t the value taken from productDetails.a().b. When productDetails.a() is null, t
            // stays null and the offerToken check below throws.
            l4_2 paramsBuilder = new l4_2(0);
            paramsBuilder.s = productDetails;
            if (productDetails.a() != null) {
                paramsBuilder.t = productDetails.a().b;
            }
            if ((n2.h_2) paramsBuilder.s == null) {
                throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
            }
            if ((String) paramsBuilder.t == null) {
                throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
            }
            // The list holds exactly one entry. The type loop therefore only checks it for null,
            // since i is never above 0, and the package-name loop compares the entry with itself.
            final List<n2.d_2> productDetailsParams = new ArrayList<>();
            productDetailsParams.add(new n2.d_2(paramsBuilder));

            List<n2.d_2> flowProductList = new ArrayList<>(Collections.unmodifiableList(productDetailsParams));
            boolean hasProducts = !flowProductList.isEmpty();
            if (!hasProducts) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            n2.d_2 firstParams = flowProductList.get(0);
            for (int i = 0; i < flowProductList.size(); i++) {
                n2.d_2 params = flowProductList.get(i);
                if (params == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
                if (i != 0) {
                    n2.h_2 details = params.a;
                    if (!details.d.equals(firstParams.a.d) && !details.d.equals("play_pass_subs")) {
                        throw new IllegalArgumentException("All products should have same ProductType.");
                    }
                }
            }
            // optString returns empty text for a missing "packageName" instead of null, so the
            // equals comparisons in this loop cannot hit a null.
            String packageName = firstParams.a.b.optString("packageName");
            for (n2.d_2 params : flowProductList) {
                if (!firstParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs")
                        && !packageName.equals(params.a.b.optString("packageName"))) {
                    throw new IllegalArgumentException("All products must have the same package name.");
                }
            }
            n2.e_2 flowParams = new n2.e_2();
            // a is true only when the first product has a non-empty packageName; in that case the
            // buy-intent checks later require buyClient.k.
            flowParams.a = hasProducts && !flowProductList.get(0).a.b.optString("packageName").isEmpty();
            flowParams.b = null;
            flowParams.c = null;
            // Both tests pass null, which TextUtils.isEmpty treats as empty, so hasOldPurchase is
            // 0, hasExternalTransaction is false, and the "not both" check passes.
            int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
            boolean hasExternalTransaction = !TextUtils.isEmpty(null);
            if (hasOldPurchase != 0 && hasExternalTransaction) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            // Every replacement field is zero or null, so later no prorationMode,
            // oldSkuPurchaseToken or originalExternalTransactionId extra is added.
            androidx.activity.result.j_2 updateParams = new androidx.activity.result.j_2();
            updateParams.t = null;
            updateParams.r = 0;
            updateParams.s = 0;
            updateParams.u = null;
            flowParams.d = updateParams;
            // f starts empty, so skusList below is empty and the bundle is built from the
            // product-details list in e instead.
            flowParams.f = new ArrayList<>();
            flowParams.g = false;
            flowParams.e = com.google.android.gms.internal.play_billing.e_2.v(flowProductList);

            n2.b_2 buyClient = billingClient;
            Activity activity = requireActivity();
            BillingOutcome billingResult;

            // Two labeled blocks route the result. break launch leaves with billingResult set and
            // skips the shared failure logging, while break failure leads to logging failureLog
            // and passing billingResult to buyClient.d. Both routes end at the code-7 check after
            // the block.
            launch:
            {
                // When buyClient.d or its t.a is null, the method only logs q_2.q; buyClient.d is
                // not called on that path.
                if (buyClient.d != null && ((n2.u_2) buyClient.d.t).a != null) {
                    if (!buyClient.a()) {
                        l4_2 logger = buyClient.f;
                        billingResult = n2.q_2.j;
                        logger.E(CommonUtils.createBillingLog(2, 2, billingResult));
                        buyClient.d(billingResult);
                    } else {
                        ArrayList<Object> skusList = new ArrayList<>();
                        skusList.addAll(flowParams.f);
                        com.google.android.gms.internal.play_billing.e_2 productDetailsParams2 = flowParams.e;
                        Iterator skuIterator = skusList.iterator();
                        // skusList is empty here, so a0.e_2.x receives null.
                        a0.e_2.x(skuIterator.hasNext() ? skuIterator.next() : null);
                        Iterator productIterator = productDetailsParams2.iterator();
                        // e holds the one-entry product list, so the iterator yields that entry,
                        // and its a field supplies the id and the type for the request.
                        n2.d_2 firstProductParams = (n2.d_2) (productIterator.hasNext() ? productIterator.next() : null);
                        n2.h_2 firstDetails = firstProductParams.a;
                        String productId2 = firstDetails.c;
                        String productType = firstDetails.d;

                        l4_2 failureLogger;
                        b2_2 failureLog;
                        failure:
                        {
                            // The checks run in order, and the first that fails decides the
                            // outcome. With only "inapp" products the subscription check passes,
                            // but a package name on the product makes the extra-params check
                            // require buyClient.k.
                            if (productType.equals("subs") && !buyClient.i) {
                                com.google.android.gms.internal.play_billing.p_2.e("BillingClient",
                                        "Current client doesn't support subscriptions.");
                                failureLogger = buyClient.f;
                                billingResult = n2.q_2.l;
                                failureLog = CommonUtils.createBillingLog(9, 2, billingResult);
                                break failure;
                            }
                            androidx.activity.result.j_2 subscriptionUpdateParams = flowParams.d;
                            if ((flowParams.b != null || flowParams.c != null
                                    || (String) subscriptionUpdateParams.u != null || subscriptionUpdateParams.r != 0
                                    || subscriptionUpdateParams.s != 0 || flowParams.a || flowParams.g) && !buyClient.k) {
                                com.google.android.gms.internal.play_billing.p_2.e("BillingClient",
                                        "Current client doesn't support extra params for buy intent.");
                                failureLogger = buyClient.f;
                                billingResult = n2.q_2.f;
                                failureLog = CommonUtils.createBillingLog(18, 2, billingResult);
                                break failure;
                            }
                            if (skusList.size() > 1 && !buyClient.o) {
                                com.google.android.gms.internal.play_billing.p_2.e("BillingClient",
                                        "Current client doesn't support multi-item purchases.");
                                failureLogger = buyClient.f;
                                billingResult = n2.q_2.m;
                                failureLog = CommonUtils.createBillingLog(19, 2, billingResult);
                                break failure;
                            }
                            if (!productDetailsParams2.isEmpty() && !buyClient.p) {
                                com.google.android.gms.internal.play_billing.p_2.e("BillingClient",
                                        "Current client doesn't support purchases with ProductDetails.");
                                failureLogger = buyClient.f;
                                billingResult = n2.q_2.o;
                                failureLog = CommonUtils.createBillingLog(20, 2, billingResult);
                                break failure;
                            }

                            Future buyIntentFuture;
                            int errorLogCode;
                            // When buyClient.k is true, the request carries an extras Bundle and
                            // uses error log code 78. Otherwise a plain n2.n_2 request with the id
                            // and type is sent, with code 80.
                            if (buyClient.k) {
                                final boolean enablePendingPurchaseActivity = buyClient.l;
                                final boolean enableAlternativeBillingFlowType = buyClient.s;
                                String libraryVersion = buyClient.b;

                                Bundle extraParams = new Bundle();
                                extraParams.putString("playBillingLibraryVersion", libraryVersion);
                                androidx.activity.result.j_2 prorationParams = flowParams.d;
                                int prorationMode = prorationParams.s;
                                // s takes priority over r, and neither is written when both are 0,
                                // as they are here. Example: s = 0 and r = 3 give prorationMode 3.
                                if (prorationMode != 0) {
                                    extraParams.putInt("prorationMode", prorationMode);
                                } else {
                                    int replaceSkuProrationMode = prorationParams.r;
                                    if (replaceSkuProrationMode != 0) {
                                        extraParams.putInt("prorationMode", replaceSkuProrationMode);
                                    }
                                }

                                if (!TextUtils.isEmpty(flowParams.b)) {
                                    extraParams.putString("accountId", flowParams.b);
                                }

                                if (!TextUtils.isEmpty(flowParams.c)) {
                                    extraParams.putString("obfuscatedProfileId", flowParams.c);
                                }

                                if (flowParams.g) {
                                    extraParams.putBoolean("isOfferPersonalizedByDeveloper", true);
                                }

                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putStringArrayList("skusToReplace",
                                            new ArrayList<>(Arrays.asList(new String[]{null})));
                                }

                                if (!TextUtils.isEmpty((String) flowParams.d.t)) {
                                    extraParams.putString("oldSkuPurchaseToken", (String)
                                            flowParams.d.t);
                                }

                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("oldSkuPurchaseId", null);
                                }

                                if (!TextUtils.isEmpty((String) flowParams.d.u)) {
                                    extraParams.putString("originalExternalTransactionId", (String)
                                            flowParams.d.u);
                                }

                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("paymentsPurchaseParams", null);
                                }

                                if (enablePendingPurchaseActivity) {
                                    extraParams.putBoolean("enablePendingPurchases", true);
                                }

                                if (enableAlternativeBillingFlowType) {
                                    extraParams.putBoolean("enableAlternativeBilling", true);
                                }

                                // skusList comes from f, which is empty, so the product-details
                                // branch below is the one that runs.
                                if (!skusList.isEmpty()) {
                                    ArrayList<String> skuDetailsTokenList = new ArrayList<>();
                                    ArrayList<String> offerIdTokenList = new ArrayList<>();
                                    ArrayList<String> skuPackageNameList = new ArrayList<>();
                                    ArrayList<String> serializedDocIdList = new ArrayList<>();
                                    ArrayList<String> uuidList = new ArrayList<>();
                                    Iterator skuIterator2 = skusList.iterator();
                                    if (skuIterator2.hasNext()) {
                                        a0.e_2.x(skuIterator2.next());
                                        throw null;
                                    }

                                    if (!skuDetailsTokenList.isEmpty()) {
                                        extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokenList);
                                    }

                                    if (skusList.size() > 1) {
                                        ArrayList<String> skusToReplaceList = new ArrayList<>(skusList.size() - 1);
                                        ArrayList<String> skuTypesToReplaceList = new ArrayList<>(skusList.size() - 1);
                                        int size = skusList.size();
                                        if (1 < size) {
                                            a0.e_2.x(skusList.get(1));
                                            throw null;
                                        }

                                        extraParams.putStringArrayList("additionalSkus", skusToReplaceList);
                                        extraParams.putStringArrayList("additionalSkuTypes", skuTypesToReplaceList);
                                    }
                                } else {
                                    // The capacities use size() - 1, which is valid because the
                                    // list was already checked to be non-empty; with one entry
                                    // they are 0. Each entry adds its f value when non-empty, its
                                    // b offer value always, and its g value when non-empty.
                                    // Entries after the first add their id and type to the
                                    // additional lists.
                                    ArrayList<String> additionalSkuList = new ArrayList<>(productDetailsParams2.size() - 1);
                                    ArrayList<String> additionalSkuTypeList = new ArrayList<>(productDetailsParams2.size() - 1);
                                    ArrayList<String> skuDetailsTokenList = new ArrayList<>();
                                    ArrayList<String> offerIdTokenList = new ArrayList<>();
                                    ArrayList<String> serializedDocIdList = new ArrayList<>();

                                    for (int i = 0; i < productDetailsParams2.size(); ++i) {
                                        n2.d_2 productParams =
                                                (n2.d_2) productDetailsParams2.get(i);
                                        n2.h_2 productDetails2 = productParams.a;
                                        if (!productDetails2.f.isEmpty()) {
                                            skuDetailsTokenList.add(productDetails2.f);
                                        }

                                        offerIdTokenList.add(productParams.b);
                                        if (!TextUtils.isEmpty(productDetails2.g)) {
                                            serializedDocIdList.add(productDetails2.g);
                                        }

                                        if (i > 0) {
                                            additionalSkuList.add(((n2.d_2) productDetailsParams2.get(i)).a.c);
                                            additionalSkuTypeList.add(((n2.d_2) productDetailsParams2.get(i)).a.d);
                                        }
                                    }

                                    // With one product the offer list has one entry and both
                                    // additional lists stay empty, so the additionalSkus keys are
                                    // left out.
                                    extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokenList);
                                    if (!skuDetailsTokenList.isEmpty()) {
                                        extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokenList);
                                    }

                                    if (!serializedDocIdList.isEmpty()) {
                                        extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIdList);
                                    }

                                    if (!additionalSkuList.isEmpty()) {
                                        extraParams.putStringArrayList("additionalSkus", additionalSkuList);
                                        extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypeList);
                                    }
                                }

                                // The product-details branch always sets SKU_OFFER_ID_TOKEN_LIST,
                                // so a client whose m is false fails here with q_2.n.
                                if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !buyClient.m) {
                                    failureLogger = buyClient.f;
                                    billingResult = n2.q_2.n;
                                    failureLog = CommonUtils.createBillingLog(21, 2, billingResult);
                                    break failure;
                                }

                                // hasPackageName feeds the choice of request type below, in
                                // addition to adding the skuPackageName extra.
                                int hasPackageName;
                                if (!TextUtils.isEmpty(firstProductParams.a.b.optString("packageName"))) {
                                    extraParams.putString("skuPackageName", firstProductParams.a.b.optString("packageName"));
                                    hasPackageName = 1;
                                } else {
                                    hasPackageName = 0;
                                }

                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("accountName", null);
                                }

                                // A null activity intent only logs. When the intent carries
                                // PROXY_PACKAGE, the extras get that package and its versionName,
                                // or the fixed "package not found" text when PackageManager cannot
                                // find the package.
                                Intent intent = activity.getIntent();
                                if (intent == null) {
                                    com.google.android.gms.internal.play_billing.p_2.e("BillingClient",
                                            "Activity's intent is null.");
                                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                    extraParams.putString("proxyPackage", proxyPackage);

                                    try {
                                        extraParams.putString("proxyPackageVersion", buyClient.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        extraParams.putString("proxyPackageVersion", "package not found");
                                    }
                                }

                                // The first matching condition wins. Example: p true with a
                                // non-empty list gives 17. Otherwise n true with a package name
                                // gives 15, otherwise l true gives 9, and otherwise the type is 6.
                                int buyIntentType = buyClient.p && !productDetailsParams2.isEmpty() ? 17
                                        : buyClient.n && hasPackageName != 0 ? 15 : buyClient.l ? 9 : 6;
                                // This call passes the c field of buyClient, where the other
                                // requests in this class call c(). 5000L is also used for the wait
                                // below.
                                buyIntentFuture = buyClient.g(new n2.m_2(buyClient, buyIntentType, productId2, productType,
                                        flowParams, extraParams), 5000L, null, buyClient.c);
                                errorLogCode = 78;
                            } else {
                                buyIntentFuture = buyClient.g(new n2.n_2(buyClient, productId2, productType, 0),
                                        5000L, null, buyClient.c);
                                errorLogCode = 80;
                            }

                            try {
                                // A null future is reported as q_2.j through buyClient.d and then
                                // leaves by break launch, so the shared failure logging does not
                                // run a second time.
                                if (buyIntentFuture == null) {
                                    l4_2 logger = buyClient.f;
                                    billingResult = n2.q_2.j;
                                    logger.E(CommonUtils.createBillingLog(25, 2, billingResult));
                                    buyClient.d(billingResult);
                                    break launch;
                                }
                                // Blocks the calling thread for up to 5000 milliseconds; when the
                                // wait runs out, the TimeoutException handler below reports q_2.k.
                                Bundle buyIntentBundle = (Bundle) buyIntentFuture.get(5000L, TimeUnit.MILLISECONDS);
                                int responseCode = com.google.android.gms.internal.play_billing.p_2.a("BillingClient", buyIntentBundle);
                                String debugMessage = com.google.android.gms.internal.play_billing.p_2.c("BillingClient", buyIntentBundle);
                                // A non-zero code becomes the outcome built from the message and
                                // code. It is logged with code 23 when a bundle was returned, and
                                // with 78 or 80 otherwise.
                                if (responseCode != 0) {
                                    StringBuilder sb = new StringBuilder(52);
                                    sb.append("Unable to buy item, Error response code: ");
                                    sb.append(responseCode);
                                    com.google.android.gms.internal.play_billing.p_2.e("BillingClient",
                                            sb.toString());
                                    billingResult = n2.q_2.a(debugMessage, responseCode);
                                    buyClient.f.E(CommonUtils.createBillingLog(buyIntentBundle != null ? 23
                                            : errorLogCode, 2, billingResult));
                                    buyClient.d(billingResult);
                                    break launch;
                                }
                                // On success the PendingIntent stored under "BUY_INTENT" is
                                // wrapped in an intent for ProxyBillingActivity and started from
                                // the activity, and the outcome becomes q_2.i.
                                Intent proxyActivityIntent = new Intent(activity, ProxyBillingActivity.class);

                                proxyActivityIntent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                activity.startActivity(proxyActivityIntent);
                            } catch (TimeoutException | CancellationException e) {
                                com.google.android.gms.internal.play_billing.p_2.f("BillingClient",
                                        "Time out while launching billing flow. Try to reconnect", e);
                                failureLogger = buyClient.f;
                                billingResult = n2.q_2.k;
                                failureLog = CommonUtils.createBillingLog(4, 2, billingResult);
                                break failure;
                            } catch (Exception e) {
                                com.google.android.gms.internal.play_billing.p_2.f("BillingClient",
                                        "Exception while launching billing flow. Try to reconnect", e);
                                failureLogger = buyClient.f;
                                billingResult = n2.q_2.j;
                                failureLog = CommonUtils.createBillingLog(5, 2, billingResult);
                                break failure;
                            }
                            billingResult = n2.q_2.i;
                            break launch;
                        }
                        // Every break failure ends here: the chosen log entry is written and the
                        // outcome is passed to buyClient.d exactly once.
                        failureLogger.E(failureLog);
                        buyClient.d(billingResult);
                    }
                } else {
                    l4_2 logger = buyClient.f;
                    billingResult = n2.q_2.q;
                    logger.E(CommonUtils.createBillingLog(12, 2, billingResult));
                }
            }
            // Response code 7: the item is already owned
            if (billingResult.responseCode == 7 && getActivity() != null) {
                // getActivity is checked before requireActivity is called, so a fragment that has
                // since been detached skips the dialog instead of throwing. PRO shows mode 3 and
                // every tip shows mode 4.
                if (productId.equals(ProductId.PRO)) {
                    FragmentActivity ownerActivity = requireActivity();
                    ownerActivity.runOnUiThread(new PurchaseDialogTask(ownerActivity, 3));
                } else {
                    FragmentActivity ownerActivity = requireActivity();
                    ownerActivity.runOnUiThread(new PurchaseDialogTask(ownerActivity, 4));
                }
            }
        } else {
            // When billing is off, no client or cache work happens. The dialog is built with the
            // disabled title and summary, given an 8-unit corner radius and a dismiss button, and
            // prepared by CommonUtils before show.
            FragmentActivity activity = requireActivity();
            AppDialog dialog = new AppDialog(activity);
            AppDialog.message(dialog,
                    DialogTitles.withTitle(R.string.billing_disabled_title, dialog, null, 2, R.string.billing_disabled_summary),
                    null, null, 6);
            AppDialog.cornerRadius(dialog, 8.0F);
            AppDialog.positiveButton(dialog, R.string.dismiss, null, null, 6);
            CommonUtils.prepareDialog(dialog);
            dialog.show();
        }
    }
}
