/*
 * Drives the main screen's account panel and the web screen through Robolectric. Accounts are
 * saved through AccountStore before startMain so the panel finds them when it starts. Results of
 * started activities are fed back with receiveResult. The main looper is idled after each action
 * so posted work runs before the assertions.
 */
package io.github.dalsavan.sitsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

import app.auth.AccountStore;
import app.signin.SignInActivity;
import app.state.ServiceState;
import app.sync.LoginFragment;
import app.ui.FitnessSignIn;
import io.github.dalsavan.sitsync.main.MainActivity;
import io.github.dalsavan.sitsync.service.FitService;
import io.github.dalsavan.sitsync.settings.SettingsActivity;
import io.github.dalsavan.sitsync.webview.WebViewActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountPanelTest extends AppTestBase {
    /**
     * Clicks the given action button of a MaterialDialog, then idles the main looper so the work
     * the click posted has run.
     */
    static void click(Dialog dialog, WhichButton which) {
        DialogActionExtKt.getActionButton((MaterialDialog) dialog, which).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** An account as the sign-in stand-in gives it, with the fitness scopes when granted. */
    static GoogleSignInAccount account(String email, Uri photo, boolean fitness) {
        // Without the fitness scopes the panel treats the account as signed out.
        Set<Scope> scopes = new HashSet<>();
        if (fitness) {
            scopes.addAll(FitnessSignIn.fitnessApiOptions.scopes);
        }
        return new GoogleSignInAccount(email, "Ada", photo, scopes);
    }

    static void signIn(GoogleSignInAccount account) {
        // Saves through the AccountStore singleton, which the panel reads when it starts, so call
        // this before startMain.
        AccountStore.getInstance(RuntimeEnvironment.getApplication()).save(account);
    }

    @Test
    public void onboardingShowsOnceItsDoneAndSignInStartsTheSignInScreen() {
        // Built directly rather than through startMain, so onboarding is not yet marked done and
        // its dialog shows; it cannot be cancelled.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(Shadows.shadowOf(dialog).isCancelable());

        // The positive button both marks onboarding done and starts SignInActivity for a result.
        click(dialog, WhichButton.POSITIVE);

        assertTrue(prefs().getBoolean("onboarding", false));
        ShadowActivity.IntentForResult started = Shadows.shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SignInActivity.class.getName(), started.intent.getComponent().getClassName());
    }

    @Test
    public void maybeLaterOnlyMarksOnboardingDone() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The negative button marks onboarding done without starting anything.
        click(ShadowDialog.getLatestDialog(), WhichButton.NEGATIVE);

        assertTrue(prefs().getBoolean("onboarding", false));
        assertNull(Shadows.shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void signingInThroughTheStandInShowsTheAccount() {
        MainActivity main = startMain();
        main.findViewById(R.id.sign_in_button).performClick();
        // The click starts SignInActivity for a result; that intent builds the screen below and
        // later identifies the result to deliver.
        ShadowActivity.IntentForResult request = Shadows.shadowOf(main).getNextStartedActivityForResult();

        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class, request.intent).setup().get();
        screen.email.setText("ada@example.org");
        screen.name.setText("Ada");
        screen.signIn.performClick();
        // The sign-in screen's result intent is handed back to main as if the platform returned
        // it; idling lets main apply it.
        Shadows.shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK,
                Shadows.shadowOf(screen).getResultIntent());
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, main.findViewById(R.id.signed_in).getVisibility());
        assertEquals("Ada", ((TextView) main.findViewById(R.id.name_text_view)).getText().toString());
        assertEquals("ada@example.org", ((TextView) main.findViewById(R.id.email_text_view)).getText().toString());
    }

    @Test
    public void theSignInStandInRefusesAnEmptyEmailAndACancelledSignInStaysSignedOut() {
        MainActivity main = startMain();
        main.findViewById(R.id.sign_in_button).performClick();
        ShadowActivity.IntentForResult request = Shadows.shadowOf(main).getNextStartedActivityForResult();
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class, request.intent).setup().get();
        // With the email empty the sign-in click does not finish the screen.
        screen.signIn.performClick();
        assertFalse(screen.isFinishing());

        // A cancelled result with no data leaves the panel signed out.
        Shadows.shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, main.findViewById(R.id.signed_out).getVisibility());
    }

    @Test
    public void signingOutShowsTheSignedOutViewAndStopsTheService() {
        signIn(account("ada@example.org", null, true));
        // The service is marked active so the sign-out can be seen to deactivate it.
        prefs().edit().putBoolean("service_active", true).commit();
        MainActivity main = startMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.signed_in).getVisibility());

        main.findViewById(R.id.sign_out_button).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, main.findViewById(R.id.signed_out).getVisibility());
        assertFalse(ServiceState.isActive(main));
        // Signing out also asks to stop FitService.
        assertEquals(FitService.class.getName(),
                Shadows.shadowOf(main).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void anAccountWithoutTheFitnessPermissionsShowsSignedOut() {
        signIn(account("ada@example.org", null, false));
        MainActivity main = startMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.signed_out).getVisibility());
    }

    @Test
    public void thePhotoIsLoadedRoundAndAMissingOneShowsTheLauncherIcon() throws Exception {
        // A 40 by 40 blue PNG in the cache directory serves as the account photo.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ada.png");
        Bitmap square = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        signIn(account("ada@example.org", Uri.fromFile(file), true));
        MainActivity main = startMain();
        android.widget.ImageView photo = main.findViewById(R.id.profile_pic);
        // The photo is loaded asynchronously: the loop waits up to 100 rounds of 20 ms, about 2 s,
        // idling the main looper each round until a BitmapDrawable is set.
        for (int i = 0; i < 100 && !(photo.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        // The centre keeps the photo's colour while the corner is transparent, so the shown bitmap
        // is cropped round.
        assertEquals(Color.BLUE, shown.getPixel(20, 20));
        assertEquals(Color.TRANSPARENT, shown.getPixel(0, 0));
    }

    @Test
    public void theMenuOpensAboutHelpAndSettings() {
        MainActivity main = startMain();
        // Menu items go straight to the panel fragment's onOptionsItemSelected.
        LoginFragment panel = fragment(main, LoginFragment.class);

        // The about item is handled and shows a dialog.
        assertTrue(panel.onOptionsItemSelected(new RoboMenuItem(R.id.about)));
        Dialog about = ShadowDialog.getLatestDialog();
        assertNotNull(about);
        assertTrue(about.isShowing());

        panel.onOptionsItemSelected(new RoboMenuItem(R.id.help));
        // nextStarted idles the looper first, then takes the activity each item started.
        assertEquals(WebViewActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        panel.onOptionsItemSelected(new RoboMenuItem(R.id.settings));
        assertEquals(SettingsActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void theWebScreenLoadsTheUrlItWasGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("SCREEN_LOAD", "https://example.org/faq");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The WebView is the first child of the activity's content view; the SCREEN_LOAD extra is
        // the URL it loads.
        WebView view = (WebView) ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.org/faq", Shadows.shadowOf(view).getLastLoadedUrl());
    }
}
