/*
 * Checks the info tab: tip and pro buttons whose labels come from store product details loaded
 * asynchronously, the purchase flow through the billing library's ProxyBillingActivity, the
 * purchase result dialogs, the learn-more dialogs, and the help and email links. Prices and
 * purchase results arrive off the main thread, so the helpers poll by sleeping and idling the main
 * looper. The pro_purchased preference is the shared flag that both the purchase result and the
 * pro button label follow.
 */
package io.github.dalsavan.sitsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.Button;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.ui.PurchaseDialogTask;
import io.github.dalsavan.sitsync.main.MainActivity;
import io.github.dalsavan.sitsync.webview.WebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class InfoTabTest extends AppTestBase {
    /**
     * Starts MainActivity and switches to the info tab, idling so that the fragment is attached
     * before its views are searched.
     */
    static MainActivity openTab() {
        MainActivity main = startMain();
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.info_nav);
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * Polls up to 100 × 20 ms for the button to show the expected text and returns whatever text
     * it has at the end, so a timeout shows the actual label in the caller's assertEquals.
     */
    static String waitForText(MainActivity main, int id, String expected) throws InterruptedException {
        Button button = main.findViewById(id);
        for (int i = 0; i < 100 && !button.getText().toString().equals(expected); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return button.getText().toString();
    }

    /** Runs the stand-in purchase screen that the last tap opened. */
    static void purchaseScreen(MainActivity main) throws InterruptedException {
        // A tap on a purchase button only records a launch of ProxyBillingActivity; the test
        // checks that and then runs the activity through setup itself, because Robolectric does
        // not launch started activities.
        Intent proxy = nextStarted(main);
        assertEquals(ProxyBillingActivity.class.getName(), proxy.getComponent().getClassName());
        Robolectric.buildActivity(ProxyBillingActivity.class, proxy).setup();
        // Unlike the polling helpers, this waits a fixed 20 rounds of 20 ms, since a purchase that
        // should not complete gives no label change to wait for.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Reuses the dialog helper from ContinuousModeTest to read the title of the latest dialog.
     */
    static String dialogTitle() {
        return ContinuousModeTest.dialogText(R.id.md_text_title);
    }

    @Test
    public void theTipLabelsShowTheStorePricesAndTheProButtonItsState() throws Exception {
        MainActivity main = openTab();
        // Each label joins the product's name with the price reported for it, so the assertions
        // wait until the price has arrived.
        assertEquals("Coffee tip ($0.99)", waitForText(main, R.id.small_tip_button, "Coffee tip ($0.99)"));
        assertEquals("Pizza tip ($2.99)", waitForText(main, R.id.medium_tip_button, "Pizza tip ($2.99)"));
        assertEquals("Sushi tip ($4.99)", waitForText(main, R.id.large_tip_button, "Sushi tip ($4.99)"));
        assertEquals("Upgrade to pro", ((Button) main.findViewById(R.id.pro_upgrade_button)).getText().toString());

        // Setting pro_purchased while the tab is shown updates the pro button, so the label
        // follows the preference and not only a purchase event.
        prefs().edit().putBoolean("pro_purchased", true).commit();
        assertEquals("Pro purchased", waitForText(main, R.id.pro_upgrade_button, "Pro purchased"));
    }

    @Test
    public void theStandInAnswersUnpaidSoTheUpgradeDoesNotComplete() throws Exception {
        MainActivity main = openTab();
        // Waiting for the first tip label ensures the product details have loaded before the
        // upgrade is tapped.
        waitForText(main, R.id.small_tip_button, "Coffee tip ($0.99)");
        main.findViewById(R.id.pro_upgrade_button).performClick();
        purchaseScreen(main);

        // With no purchase supplied to the flow, it ends without setting pro_purchased and the
        // button keeps its upgrade label.
        assertFalse(prefs().getBoolean("pro_purchased", false));
        assertEquals("Upgrade to pro", ((Button) main.findViewById(R.id.pro_upgrade_button)).getText().toString());
    }

    @Test
    public void aPurchaseThatATestMakesUnlocksPro() throws Exception {
        MainActivity main = openTab();
        waitForText(main, R.id.small_tip_button, "Coffee tip ($0.99)");
        // A purchase for the pro product id is handed in before the tap, so the flow completes and
        // stores pro_purchased.
        n2.b_2.setPurchaseForTest(new Purchase(
                "{\"productId\":\"sit_sync_pro\",\"purchaseToken\":\"t1\",\"purchaseState\":1,\"acknowledged\":false}"));
        main.findViewById(R.id.pro_upgrade_button).performClick();
        purchaseScreen(main);

        assertTrue(prefs().getBoolean("pro_purchased", false));
        assertEquals("Pro purchased", waitForText(main, R.id.pro_upgrade_button, "Pro purchased"));
    }

    @Test
    public void eachPurchaseDialogHasItsOwnTitle() {
        MainActivity main = startMain();
        // Titles line up with states by index; state 4 and -1 share the pending-validation title,
        // so -1 falls back to it.
        int[] titles = {R.string.tip_purchase_title, R.string.pro_purchase_title, R.string.purchase_error,
                R.string.already_owned, R.string.pending_validation, R.string.pending_validation};
        int[] states = {0, 1, 2, 3, 4, -1};
        for (int i = 0; i < states.length; i++) {
            // Each task runs directly on the test thread, so the latest dialog is the one it has
            // just built.
            new PurchaseDialogTask(main, states[i]).run();
            assertEquals(main.getString(titles[i]), dialogTitle());
        }
    }

    @Test
    public void theLearnMoreTextsOpenTheirDialogs() {
        MainActivity main = openTab();
        // These dialogs open straight from the click, so the title is read without idling the
        // looper.
        main.findViewById(R.id.sit_sync_pro_learn_more_tv).performClick();
        assertEquals(main.getString(R.string.sit_sync_pro), dialogTitle());
        main.findViewById(R.id.tip_jar_learn_more_tv).performClick();
        assertEquals(main.getString(R.string.tip_jar), dialogTitle());
        main.findViewById(R.id.help_learn_more_tv).performClick();
        assertEquals(main.getString(R.string.help), dialogTitle());
    }

    @Test
    public void theHelpLinksOpenTheWebScreenAndEmailNeedsAMailApp() {
        MainActivity main = openTab();
        main.findViewById(R.id.quick_start_button).performClick();
        // The web screen receives its address through the SCREEN_LOAD extra; the FAQ address has
        // its spaces percent-encoded.
        Intent page = nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://help.example/#quick-start", page.getStringExtra("SCREEN_LOAD"));
        main.findViewById(R.id.faq_button).performClick();
        assertEquals("https://help.example/Frequently%20Asked%20Questions/", nextStarted(main).getStringExtra("SCREEN_LOAD"));

        // While no app can handle a mailto SENDTO intent, the button shows the email dialog and
        // starts nothing.
        main.findViewById(R.id.email_me_button).performClick();
        assertEquals(main.getString(R.string.email_title), dialogTitle());

        // Registering a resolver for mailto makes the second tap start a chooser; the subject of
        // its wrapped intent carries the app name and versionName.
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "org.example.mail";
        mail.activityInfo.name = "org.example.mail.Compose";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:")), mail);
        main.findViewById(R.id.email_me_button).performClick();
        Intent chooser = nextStarted(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Sit Sync " + main.getString(R.string.versionName) + " - Help",
                email.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
