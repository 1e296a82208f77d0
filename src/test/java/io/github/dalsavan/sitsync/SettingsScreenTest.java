/*
 * Covers the settings activity: moving between sub-screens, theme and colour choices, the pro-only
 * switches, revoking permissions, the privacy and share entries, and the biometric unlock switch.
 * Sub-screens replace the root fragment in fragment_container and retitle the toolbar, and back
 * pops them, so open() must be called from the root. Pro-only options read pro_purchased and
 * answer a blocked change with the requires-pro dialog, leaving the preference unchanged.
 */
package io.github.dalsavan.sitsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.hardware.biometrics.BiometricManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.afollestad.materialdialogs.WhichButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.colour.AppColour;
import app.dialog.DialogBuilder;
import app.ui.ColourPickedAction;
import io.github.dalsavan.sitsync.settings.SettingsActivity;
import io.github.dalsavan.sitsync.webview.WebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest extends AppTestBase {
    /**
     * Creates, starts and resumes a fresh SettingsActivity.
     */
    static SettingsActivity settings() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** Opens a sub-screen from the root list and gives it back. */
    static PreferenceFragmentCompat open(SettingsActivity activity, String key) {
        PreferenceFragmentCompat root = (PreferenceFragmentCompat) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        root.findPreference(key).performClick();
        ShadowLooper.idleMainLooper();
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static String title(SettingsActivity activity) {
        return activity.toolbarView.getTitle().toString();
    }

    @Test
    public void eachSubScreenOpensWithItsTitleAndBackReturnsToTheRoot() {
        SettingsActivity activity = settings();
        assertEquals("Settings", title(activity));
        String[] keys = {"appearance", "behaviour", "security", "other", "toy_box"};
        // Each sub-screen changes the title; back removes it and restores Settings before the next
        // one is opened.
        for (String key : keys) {
            Fragment screen = open(activity, key);
            assertFalse(title(activity).equals("Settings"));
            activity.getOnBackPressedDispatcher().onBackPressed();
            ShadowLooper.idleMainLooper();
            assertFalse(screen.isAdded());
            assertEquals("Settings", title(activity));
        }
    }

    @Test
    public void appearanceAppliesTheThemeAtOnceAndKeepsTheEventEmojiWithoutPro() {
        SettingsActivity activity = settings();
        PreferenceFragmentCompat appearance = open(activity, "appearance");
        assertEquals("Appearance", title(activity));

        // The commit alone applies the theme, without recreating the screen; "1" maps to
        // MODE_NIGHT_NO.
        prefs().edit().putString("theme", "1").commit();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());

        ((SwitchPreferenceCompat) appearance.findPreference("event_emoji_off")).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(((SwitchPreferenceCompat) appearance.findPreference("event_emoji_off")).isChecked());
        assertEquals(activity.getString(R.string.requires_pro_title), ContinuousModeTest.dialogText(R.id.md_text_title));
    }

    @Test
    public void theColourChooserOpensAndOnlyTheDefaultColourIsFreeWithoutPro() {
        SettingsActivity activity = settings();
        open(activity, "appearance").findPreference("pref_change_theme").performClick();
        assertEquals(activity.getString(R.string.change_theme), ContinuousModeTest.dialogText(R.id.md_text_title));

        // ColourPickedAction is given the current colour and invoked with the selected value of
        // the picked one, as the chooser would do.
        DialogBuilder chooser = new DialogBuilder(activity);
        new ColourPickedAction(activity, chooser, AppColour.DEFAULT).invoke(chooser, AppColour.GREEN.selected);
        // Picking green without pro is refused, and app_colour stays unset at -1.
        assertEquals(activity.getString(R.string.requires_pro_title), ContinuousModeTest.dialogText(R.id.md_text_title));
        assertEquals(-1, prefs().getInt("app_colour", -1));

        // Returning to the default colour is allowed without pro; it is stored and the screen
        // finishes in order to restart.
        new ColourPickedAction(activity, chooser, AppColour.GREEN).invoke(chooser, AppColour.DEFAULT.selected);
        assertEquals(AppColour.DEFAULT.key, prefs().getInt("app_colour", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewColourWithProIsStoredAndTheScreenRestartsInIt() {
        prefs().edit().putBoolean("pro_purchased", true).commit();
        SettingsActivity activity = settings();
        DialogBuilder chooser = new DialogBuilder(activity);
        new ColourPickedAction(activity, chooser, AppColour.DEFAULT).invoke(chooser, AppColour.GREEN.selected);

        assertEquals(AppColour.GREEN.key, prefs().getInt("app_colour", -1));
        assertTrue(activity.isFinishing());
        // The restart intent carries openUI, and a new activity built from it colours the status
        // bar with green's status colour.
        Intent restart = nextStarted(activity);
        assertTrue(restart.getBooleanExtra("openUI", false));
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class, restart).setup().get();
        assertEquals(again.getColor(AppColour.GREEN.status), again.getWindow().getStatusBarColor());
    }

    @Test
    public void morePresetsNeedPro() {
        SettingsActivity activity = settings();
        PreferenceFragmentCompat behaviour = open(activity, "behaviour");
        // The same switch refuses more_presets without pro and accepts it once pro_purchased is
        // set.
        SwitchPreferenceCompat more = behaviour.findPreference("more_presets");
        more.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(more.isChecked());
        assertEquals(activity.getString(R.string.requires_pro_title), ContinuousModeTest.dialogText(R.id.md_text_title));

        prefs().edit().putBoolean("pro_purchased", true).commit();
        more.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(prefs().getBoolean("more_presets", false));
    }

    @Test
    public void revokingAsksFirstAndSaysWhetherItWorked() {
        SettingsActivity activity = settings();
        Preference revoke = open(activity, "security").findPreference("revoke_perms");
        revoke.performClick();
        // Revoking asks for confirmation through a dialog and reports the result in a toast: not
        // signed in without an account, otherwise success with the stored account cleared.
        AccountPanelTest.click(ShadowDialog.getLatestDialog(), WhichButton.POSITIVE);
        assertEquals("Not signed in", ShadowToast.getTextOfLatestToast());

        AccountPanelTest.signIn(AccountPanelTest.account("ada@example.org", null, true));
        revoke.performClick();
        AccountPanelTest.click(ShadowDialog.getLatestDialog(), WhichButton.POSITIVE);
        assertEquals("Successfully revoked permissions and signed out", ShadowToast.getTextOfLatestToast());
        assertTrue(app.auth.AccountStore.getInstance(activity).account == null);
    }

    @Test
    public void otherOpensThePrivacyPolicyAndSharesTheStoreLink() {
        SettingsActivity activity = settings();
        PreferenceFragmentCompat other = open(activity, "other");
        // The privacy entry opens the web screen via SCREEN_LOAD; the share entry starts a chooser
        // wrapping a store-page link.
        other.findPreference("privacy_policy").performClick();
        Intent page = nextStarted(activity);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://privacy.example/Privacy%20Policy/", page.getStringExtra("SCREEN_LOAD"));

        other.findPreference("share_app").performClick();
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void biometricUnlockIsOffWithoutBiometricsAndAsksForThemWhenTurnedOn() {
        // The shadow biometric manager decides what the switch sees, and it is read when the toy
        // box screen opens, so the screen is closed and reopened after the change.
        ShadowBiometricManager biometrics = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(false);
        SettingsActivity activity = settings();
        SwitchPreferenceCompat unlock = open(activity, "toy_box").findPreference("biometric_unlock");
        assertFalse(unlock.isEnabled());
        assertEquals(activity.getString(R.string.biometric_no_support), unlock.getSummary().toString());
        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();

        biometrics.setCanAuthenticate(true);
        PreferenceFragmentCompat toyBox = open(activity, "toy_box");
        unlock = toyBox.findPreference("biometric_unlock");
        assertTrue(unlock.isEnabled());
        // Turning the switch on starts an authentication prompt, which shows up as a
        // BiometricFragment in the sub-screen's child fragment manager.
        unlock.performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(toyBox.getChildFragmentManager().findFragmentByTag("androidx.biometric.BiometricFragment"));
    }
}
