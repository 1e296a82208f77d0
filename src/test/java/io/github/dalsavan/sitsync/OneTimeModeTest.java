/*
 * Tests the one-time mode: the hours and minutes settings, recording one session of a fixed
 * length, the countdown summary on the main screen, and the alarm that announces the end. The
 * recorded session, the end time stored in last_sync_one_time and the alarm's trigger time must
 * all agree. The summary text is derived from that same stored end.
 */
package io.github.dalsavan.sitsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.afollestad.materialdialogs.WhichButton;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.sync.OneTimeReviewFragment;
import app.sync.SettingsFragment2;
import fitness.FitStore;
import io.github.dalsavan.sitsync.main.MainActivity;
import io.github.dalsavan.sitsync.service.notification.FutureNotificationPublisher;

@RunWith(RobolectricTestRunner.class)
public class OneTimeModeTest extends AppTestBase {
    static final long MINUTE = 60_000L;

    /**
     * The main screen's summary view shows either the countdown for the current run or the
     * no-active-runs text.
     */
    static TextView summary(MainActivity main) {
        return main.findViewById(R.id.button_summary);
    }

    @Test
    public void theSettingsShowTheirDurationsAndTakeOnlyWholeNumbers() {
        // Hours and minutes are stored as strings, as text preferences keep them.
        prefs().edit().putString("hours_one_time", "1").putString("minutes_one_time", "30").commit();
        SettingsFragment2 settings = fragment(startMain(), SettingsFragment2.class);

        assertEquals("1 hour", settings.hoursPreference.getSummary().toString());
        assertEquals("30 min", settings.minutesPreference.getSummary().toString());
        // callChangeListener returns false for "1.5", so fractional hours are rejected before they
        // are stored, while "2" is accepted.
        assertFalse(settings.hoursPreference.callChangeListener("1.5"));
        assertTrue(settings.hoursPreference.callChangeListener("2"));

        settings.hoursPreference.setText("2");
        assertEquals("2 hours", settings.hoursPreference.getSummary().toString());
    }

    @Test
    public void recordingWritesOneSessionOfTheSetLengthAndStartsTheCountdown() throws Exception {
        AccountPanelTest.signIn(AccountPanelTest.account("ada@example.org", null, true));
        // 1 hour 30 minutes at 100 steps/min should give a 90-minute session of 90 × 100 = 9000
        // steps.
        prefs().edit().putString("hours_one_time", "1").putString("minutes_one_time", "30")
                .putInt("speed_one_time", 100).commit();
        MainActivity main = startMain();

        main.findViewById(R.id.record_button).performClick();
        // Recording asks for confirmation first; only the positive button starts the write.
        AccountPanelTest.click(ShadowDialog.getLatestDialog(), WhichButton.POSITIVE);
        // Polls up to two seconds until last_sync_one_time is stored, the signal that the session
        // write has finished.
        for (int i = 0; i < 100 && prefs().getLong("last_sync_one_time", -1) < 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        JSONArray sessions = FitStore.read(RuntimeEnvironment.getApplication(), "ada@example.org", "sessions");
        assertEquals(1, sessions.length());
        JSONObject session = sessions.getJSONObject(0);
        assertEquals(90 * MINUTE, session.getLong("end") - session.getLong("start"));
        assertEquals(9000, session.getLong("steps"));
        assertEquals(session.getLong("end"), prefs().getLong("last_sync_one_time", -1));
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        // The end alarm is set to fire exactly at the session's end.
        assertEquals(session.getLong("end"), alarms.getNextScheduledAlarm().triggerAtTime);
        // The countdown reads 01:29:ss because a few seconds pass between the start of the
        // 90-minute run and rendering.
        assertTrue(summary(main).getText().toString().startsWith("Recent run ends in 01:29:"));
    }

    @Test
    public void recordingWithNobodySignedInWritesNothing() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.record_button).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(main.getString(R.string.sign_in_required), ContinuousModeTest.dialogText(R.id.md_text_title));
        // Without an account nothing is recorded and last_sync_one_time stays unset.
        assertEquals(-1, prefs().getLong("last_sync_one_time", -1));
    }

    @Test
    public void aRunThatHasEndedShowsNoActiveRuns() {
        // A stored end one minute in the past counts as finished.
        prefs().edit().putLong("last_sync_one_time", System.currentTimeMillis() - MINUTE).commit();
        MainActivity main = startMain();
        assertEquals(main.getString(R.string.no_active_runs), summary(main).getText().toString());
    }

    @Test
    public void theAlarmPostsTheFinishedNotification() {
        Context app = RuntimeEnvironment.getApplication();
        // The publisher posts notification 4 even when no end time is stored; the second call
        // checks the same title and text once one is.
        new FutureNotificationPublisher().onReceive(app, new Intent(app, FutureNotificationPublisher.class));
        assertTrue(ContinuousModeTest.posted(4).extras.getString(Notification.EXTRA_TEXT).startsWith("Completed at "));

        prefs().edit().putLong("last_sync_one_time", System.currentTimeMillis()).commit();
        new FutureNotificationPublisher().onReceive(app, new Intent(app, FutureNotificationPublisher.class));

        Notification notification = ContinuousModeTest.posted(4);
        assertNotNull(notification);
        assertEquals("Sit Sync finished logging your run", notification.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(notification.extras.getString(Notification.EXTRA_TEXT).startsWith("Completed at "));
    }
}
