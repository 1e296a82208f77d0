/*
 * Exercises the continuous sync tab, its foreground service, the periodic sync worker and the boot
 * receiver under Robolectric. They share state through preferences such as service_active,
 * service_start, speed, timer and last_sync_time. Tests seed those preferences, trigger the UI or
 * call the service entry points directly, then pump the main looper. They then check the
 * preferences, the posted notifications, the scheduled alarms and the records written to FitStore.
 * Notification 1 belongs to the running service and notification 2 appears when a timed run ends,
 * and the other screen tests reuse the helpers here.
 */
package io.github.dalsavan.sitsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.sync.SettingsFragment;
import fitness.FitStore;
import fitness.SessionRequests;
import io.github.dalsavan.sitsync.main.MainActivity;
import io.github.dalsavan.sitsync.receiver.StartupReceiver;
import io.github.dalsavan.sitsync.service.FitService;
import io.github.dalsavan.sitsync.service.FitSyncService;
import sync.SyncStore;

@RunWith(RobolectricTestRunner.class)
public class ContinuousModeTest extends AppTestBase {
    /**
     * One minute in milliseconds; every duration and timestamp in these tests is built from it.
     */
    static final long MINUTE = 60_000L;

    /**
     * Selects the continuous item on the bottom navigation and idles the looper so the tab's
     * fragment is attached before it is looked up.
     */
    static SettingsFragment openTab(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.continuous);
        ShadowLooper.idleMainLooper();
        return fragment(main, SettingsFragment.class);
    }

    /**
     * Reads a text view from the most recent dialog, which must be a MaterialDialog or the cast
     * throws ClassCastException; id is a view id such as the title or the message.
     */
    static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) ((MaterialDialog) dialog).getView().findViewById(id)).getText().toString();
    }

    /**
     * Looks a notification up by id in the shadow NotificationManager and gives null when none
     * with that id has been posted, which callers use to assert absence.
     */
    static Notification posted(int id) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return Shadows.shadowOf(manager).getNotification(id);
    }

    /** Runs one sync alarm and waits for the Fit stand-in's answer. */
    static void sync() throws InterruptedException {
        // The service is created and onHandleIntent is called on the test thread instead of going
        // through startService, so any work it hands off finishes later, hence the loop below.
        FitSyncService service = Robolectric.buildService(FitSyncService.class).create().get();
        service.onHandleIntent(new Intent());
        // Polls for at most 100 rounds of 20 ms, about two seconds, and stops early once either
        // outcome shows: a stored last_sync_time for a normal sync, or notification 2 for a
        // finished timer run. Each round idles the main looper so posted callbacks can run.
        for (int i = 0; i < 100 && prefs().getLong("last_sync_time", -1) < 0 && posted(2) == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theTabShowsTheSpeedAndATimerThatCanBePickedWhileTheServiceIsOff() {
        // Speed is stored as an int in steps per minute; the summary shows it unchanged and shows
        // the km/h figure with two decimals.
        prefs().edit().putInt("speed", 150).commit();
        SettingsFragment tab = openTab(startMain());

        assertEquals("150", tab.speedSummary.spmTv.getText().toString());
        assertEquals("8.61", tab.speedSummary.kphTv.getText().toString());
        // With the service off the timer preference stays enabled and shows the no-timer summary
        // until a value is picked.
        assertTrue(tab.mainTimerPref.isEnabled());
        assertEquals(tab.getString(R.string.summary_timer_no_timer), tab.mainTimerPref.getSummary().toString());

        // The value is the list entry as a string of hours; "2" gives the plural summary and swaps
        // the icon to the timer-on drawable.
        tab.mainTimerPref.setValue("2");
        assertEquals("We'll turn sync off automatically after 2 hours", tab.mainTimerPref.getSummary().toString());
        assertEquals(R.drawable.ic_timer_on,
                Shadows.shadowOf(tab.mainTimerPref.getIcon()).getCreatedFromResId());
    }

    @Test
    public void withNobodySignedInTheSwitchTurnsBackOffAndAsksToSignIn() {
        SettingsFragment tab = openTab(startMain());
        tab.toggleSwitch.performClick();
        // Idling lets the switch's sign-in check run and its dialog appear before the assertions.
        ShadowLooper.idleMainLooper();

        // Without an account the switch is reverted and service_active never becomes true.
        assertFalse(prefs().getBoolean("service_active", false));
        assertFalse(tab.toggleSwitch.isChecked());
        assertEquals(tab.getString(R.string.sign_in_required), dialogText(R.id.md_text_title));
    }

    @Test
    public void anAccountWithoutFitnessPermissionsTurnsTheSwitchBackOff() {
        // The account is built with false as its last argument, the case this test treats as
        // lacking fitness permissions, so the no-permission dialog appears instead of the sign-in
        // one.
        AccountPanelTest.signIn(AccountPanelTest.account("ada@example.org", null, false));
        SettingsFragment tab = openTab(startMain());
        tab.toggleSwitch.performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(prefs().getBoolean("service_active", false));
        assertEquals(tab.getString(R.string.no_permission_title), dialogText(R.id.md_text_title));
    }

    @Test
    public void signedInTheSwitchStartsTheForegroundServiceAndLocksTheTimerWhileItRuns() {
        AccountPanelTest.signIn(AccountPanelTest.account("ada@example.org", null, true));
        MainActivity main = startMain();
        SettingsFragment tab = openTab(main);
        // The timer is picked before starting so that the service notification carries the timer
        // text.
        tab.mainTimerPref.setValue("2");
        tab.toggleSwitch.performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(prefs().getBoolean("service_active", false));
        // While the service runs, the timer preference is disabled, so the length of a running run
        // cannot be changed.
        assertFalse(tab.mainTimerPref.isEnabled());
        // The switch only records a start request; the test takes that intent and runs FitService
        // itself so its start command posts notification 1.
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FitService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(FitService.class, started).create().startCommand(0, 1);
        assertEquals("⏲️ Timer Active - Press to Open", posted(1).extras.getString(Notification.EXTRA_TEXT));

        // A second click stops the run, clears service_active and enables the timer again.
        tab.toggleSwitch.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(prefs().getBoolean("service_active", true));
        assertTrue(tab.mainTimerPref.isEnabled());
    }

    @Test
    public void theServicePostsItsNotificationAndSetsTheSyncAlarm() {
        // last_sync_time is seeded with 5 to show that starting the service resets it to -1;
        // service_start must be written with a current time.
        prefs().edit().putInt("speed", 140).putLong("last_sync_time", 5).commit();
        Robolectric.buildService(FitService.class).create().startCommand(0, 1);

        assertTrue(prefs().getLong("service_start", 0) > 0);
        assertEquals(-1, prefs().getLong("last_sync_time", -1));
        Notification notification = posted(1);
        assertTrue(notification.extras.getString(Notification.EXTRA_TITLE).startsWith("Running at 140 steps/min "));
        assertEquals("It's running!", notification.extras.getString(Notification.EXTRA_SUB_TEXT));
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE));
        // The service schedules a repeating alarm; interval is its repeat period, five minutes in
        // milliseconds.
        assertEquals(5 * MINUTE, alarms.getNextScheduledAlarm().interval);
    }

    @Test
    public void aSyncWritesTheStepsSinceTheStartAndStoresTheSyncTime() throws Exception {
        AccountPanelTest.signIn(AccountPanelTest.account("ada@example.org", null, true));
        // The run is backdated ten minutes, so a sync at 150 steps/min should log about 10 × 150 =
        // 1500 steps as one record that starts at service_start.
        long start = System.currentTimeMillis() - 10 * MINUTE;
        prefs().edit().putBoolean("service_active", true).putLong("service_start", start).putInt("speed", 150).commit();

        sync();

        JSONArray steps = FitStore.read(RuntimeEnvironment.getApplication(), "ada@example.org", "steps");
        assertEquals(1, steps.length());
        assertEquals(start, steps.getJSONObject(0).getLong("start"));
        // The tolerance of two steps absorbs the milliseconds that pass between computing start
        // and the sync reading the clock.
        assertEquals(1500, steps.getJSONObject(0).getLong("steps"), 2);
        assertTrue(prefs().getLong("last_sync_time", -1) > start);
        // No timer is set, so no notification 2 appears and the run goes on.
        assertNull(posted(2));
    }

    @Test
    public void theRequestBuildersCountTheStepsOfTheirWindow() {
        // A window from 0 to ten minutes at 150 steps/min gives 1500 steps; a window whose start
        // equals its end gives null rather than an empty request; SessionRequests counts 90
        // minutes at 100 steps/min as 9000.
        assertEquals(1500, SyncStore.buildSyncRequest("Sit Sync", "p", 0, 10 * MINUTE, 1, 150).steps);
        assertNull(SyncStore.buildSyncRequest("Sit Sync", "p", MINUTE, MINUTE, 1, 150));
        assertEquals(9000, SessionRequests.create("Sit Sync", "p", 0, 90 * MINUTE, 1, 100).steps);
    }

    @Test
    public void aTimerRunThatHasEndedStopsWithNotification2() throws Exception {
        AccountPanelTest.signIn(AccountPanelTest.account("ada@example.org", null, true));
        // A one-hour timer on a run started 90 minutes ago has already expired, so the written
        // record ends at start + 60 minutes rather than now, and the sync then ends the run.
        long start = System.currentTimeMillis() - 90 * MINUTE;
        prefs().edit().putBoolean("service_active", true).putLong("service_start", start).putString("timer", "1")
                .commit();

        sync();

        JSONArray steps = FitStore.read(RuntimeEnvironment.getApplication(), "ada@example.org", "steps");
        assertEquals(start + 60 * MINUTE, steps.getJSONObject(0).getLong("end"));
        // The expired timer posts notification 2, clears service_active and stops FitService.
        assertNotNull(posted(2));
        assertFalse(prefs().getBoolean("service_active", true));
        assertEquals(FitService.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void withNobodySignedInASyncStopsTheService() throws Exception {
        // Only service_active is set and no account is signed in, and the sync reacts by turning
        // the service off.
        prefs().edit().putBoolean("service_active", true).commit();
        FitSyncService service = Robolectric.buildService(FitSyncService.class).create().get();
        service.onHandleIntent(new Intent());
        assertFalse(prefs().getBoolean("service_active", true));
    }

    @Test
    public void bootResumesTheServiceOnlyWhenAskedAndStillAllowed() {
        Context app = RuntimeEnvironment.getApplication();
        // Both flags are true, so boot starts FitService again.
        prefs().edit().putBoolean("resume_on_startup", true).putBoolean("service_active", true).commit();
        new StartupReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(FitService.class.getName(),
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        // A one-hour timer with a start 61 minutes back has already run out, so boot starts
        // nothing, clears service_active and resets last_sync_time from 5 to -1.
        prefs().edit().putString("timer", "1").putLong("service_start", System.currentTimeMillis() - 61 * MINUTE)
                .putLong("last_sync_time", 5).commit();
        new StartupReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertFalse(prefs().getBoolean("service_active", true));
        assertEquals(-1, prefs().getLong("last_sync_time", -1));
    }
}
