/*
 * Tests what the launcher and main screen show at start: the title, the tabs and their fragments,
 * and the chosen tab kept across recreation. Other tests check how the event-emoji,
 * biometric-unlock and theme settings change start-up. Each test writes its settings into prefs()
 * before starting, since the screens are built from them.
 */
package io.github.dalsavan.sitsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.emoji.EmojiRegistry;
import app.sync.BillingInfoFragment;
import app.sync.LoginFragment;
import app.sync.OneTimeReviewFragment;
import app.sync.SettingsFragment;
import app.sync.SettingsFragment2;
import io.github.dalsavan.sitsync.biometric.BiometricActivity;
import io.github.dalsavan.sitsync.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestBase {
    @Test
    public void launcherOpensTheMainScreenWithTitleAccountPanelAndTabs() {
        // The emoji registry is filled before any screen starts.
        assertFalse(EmojiRegistry.emojis.isEmpty());
        MainActivity main = startMain();

        assertEquals("Sit Sync \uD83C\uDF83", ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
        // The default tab shows the account panel with SettingsFragment2 and
        // OneTimeReviewFragment.
        assertTrue(fragment(main, LoginFragment.class).isVisible());
        assertTrue(fragment(main, SettingsFragment2.class).isVisible());
        assertTrue(fragment(main, OneTimeReviewFragment.class).isVisible());

        BottomNavigationView nav = main.findViewById(R.id.bottom_nav);
        nav.setSelectedItemId(R.id.continuous);
        // Idling lets the tab switch's fragment changes run before visibility is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(fragment(main, SettingsFragment.class).isVisible());
        assertFalse(fragment(main, SettingsFragment2.class).isVisible());
        assertFalse(fragment(main, OneTimeReviewFragment.class).isVisible());

        nav.setSelectedItemId(R.id.info_nav);
        ShadowLooper.idleMainLooper();
        // The info tab swaps in BillingInfoFragment and hides the continuous tab's
        // SettingsFragment.
        assertTrue(fragment(main, BillingInfoFragment.class).isVisible());
        assertFalse(fragment(main, SettingsFragment.class).isVisible());
    }

    @Test
    public void theChosenTabSurvivesRecreation() {
        MainActivity main = startMain();
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.info_nav);
        ShadowLooper.idleMainLooper();
        Bundle state = new Bundle();
        // The saved Bundle is passed to a fresh activity's setup, as the platform would on
        // recreation, and the info tab comes back.
        main.onSaveInstanceState(state);

        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup(state);
        assertTrue(fragment(again.get(), BillingInfoFragment.class).isVisible());
    }

    @Test
    public void withTheEventEmojiOffTheActionBarKeepsItsOwnTitle() {
        prefs().edit().putBoolean("event_emoji_off", true).commit();
        MainActivity main = startMain();
        // With the emoji off, toolbar_title stays empty and the app name is the action bar's own
        // title.
        assertEquals("", ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("Sit Sync", main.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void withBiometricUnlockOnTheLauncherShowsTheUnlockScreen() {
        prefs().edit().putBoolean("biometric_unlock", true).commit();
        BiometricActivity launcher = Robolectric.buildActivity(BiometricActivity.class).setup().get();

        // With biometric unlock on, the launcher starts no activity and stays open, showing its
        // unlock views.
        assertNull(Shadows.shadowOf(launcher).getNextStartedActivity());
        assertFalse(launcher.isFinishing());
        assertNotNull(launcher.findViewById(R.id.unlock_button));
        assertNotNull(launcher.findViewById(R.id.unable_to_unlock));
    }

    @Test
    public void theThemeSettingPicksTheNightModeAtStart() {
        // The theme value "2" must give MODE_NIGHT_YES as AppCompat's default night mode once
        // startMain runs.
        prefs().edit().putString("theme", "2").commit();
        startMain();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
