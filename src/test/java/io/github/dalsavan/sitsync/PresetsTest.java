/*
 * Tests the preset buttons. They save the one-time settings to a presets table in the Room
 * database, load them back into preferences, clear them, and show extra buttons when more_presets
 * is on. Room writes and the flow that relabels the buttons run asynchronously, so the tests poll
 * on a button's label and compare the raw table through rows().
 */
package io.github.dalsavan.sitsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.widget.Button;

import com.afollestad.materialdialogs.WhichButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.sync.DatabaseProvider;
import io.github.dalsavan.sitsync.database.SitSyncDatabase;
import io.github.dalsavan.sitsync.main.MainActivity;
import io.github.dalsavan.sitsync.main.MainApplication;

@RunWith(RobolectricTestRunner.class)
public class PresetsTest extends AppTestBase {
    /**
     * Dumps the presets table ordered by id as six comma-separated ints per row, each row ending
     * in a semicolon, for example "2,110,1,15,1,1;"; an empty table gives an empty string.
     */
    static String rows() {
        StringBuilder rows = new StringBuilder();
        try (Cursor cursor = SitSyncDatabase.instance.getOpenHelper().getReadableDatabase()
                .query("SELECT id, speed, hours, mins, loggingMode, runningMode FROM presets ORDER BY id")) {
            while (cursor.moveToNext()) {
                for (int i = 0; i < 6; i++) {
                    rows.append(cursor.getInt(i)).append(i < 5 ? "," : ";");
                }
            }
        }
        return rows.toString();
    }

    /** Lets Room's executors and the presets flow answer. */
    static void settle(MainActivity main, String expectedLabel, int button) throws InterruptedException {
        Button target = main.findViewById(button);
        for (int i = 0; i < 150 && !target.getText().toString().equals(expectedLabel); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(rows(), expectedLabel, target.getText().toString());
    }

    @Test
    public void savingLoadingAndClearingAPreset() throws Exception {
        prefs().edit().putInt("speed_one_time", 110).putString("hours_one_time", "1")
                .putString("minutes_one_time", "15").putString("logging_mode", "1")
                .putString("running_mode_one_time", "1").commit();
        MainActivity main = startMain();

        main.findViewById(R.id.preset_button_2).performClick();
        // Speed 110 for 1 h 15 min appears in the confirmation as 5.85 km before anything is
        // saved.
        assertTrue(ContinuousModeTest.dialogText(R.id.md_text_message).contains("at 110 steps/min, 5.85 km, "));
        AccountPanelTest.click(ShadowDialog.getLatestDialog(), WhichButton.POSITIVE);
        settle(main, "Preset 2 (set)", R.id.preset_button_2);
        // Columns follow rows(): id, speed, hours, mins, loggingMode, runningMode.
        assertEquals("2,110,1,15,1,1;", rows());

        // The preferences are changed so that loading the preset visibly restores the saved
        // values.
        prefs().edit().putInt("speed_one_time", 90).putString("hours_one_time", "0").commit();
        main.findViewById(R.id.preset_button_2).performClick();
        AccountPanelTest.click(ShadowDialog.getLatestDialog(), WhichButton.POSITIVE);
        // Loading writes the preferences at once, so these reads need no waiting.
        assertEquals(110, prefs().getInt("speed_one_time", 0));
        assertEquals("1", prefs().getString("hours_one_time", null));
        assertEquals("1", prefs().getString("running_mode_one_time", null));

        main.findViewById(R.id.preset_button_2).performClick();
        // The neutral button clears the preset; its label loses the set suffix and its row is
        // deleted.
        AccountPanelTest.click(ShadowDialog.getLatestDialog(), WhichButton.NEUTRAL);
        settle(main, "Preset 2", R.id.preset_button_2);
        assertEquals("", rows());
    }

    @Test
    public void aSavedPresetOutlivesTheDatabaseBeingOpenedAgain() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.preset_button_1).performClick();
        AccountPanelTest.click(ShadowDialog.getLatestDialog(), WhichButton.POSITIVE);
        settle(main, "Preset 1 (set)", R.id.preset_button_1);

        // Closing and nulling the shared instance makes DatabaseProvider open the database anew,
        // so the row must have been persisted and not only held in memory.
        SitSyncDatabase.instance.close();
        SitSyncDatabase.instance = null;
        new DatabaseProvider((MainApplication) main.getApplication(), 0).invoke();
        // With no seeded preferences the preset stores the defaults: speed 120 and zeros.
        assertEquals("1,120,0,0,0,0;", rows());
    }

    @Test
    public void theExtraButtonsShowOnlyWithMorePresetsOn() {
        MainActivity main = startMain();
        assertEquals(View.GONE, main.findViewById(R.id.additional_preset_buttons).getVisibility());

        // more_presets is read when the activity is created, so a second MainActivity is started
        // to see it.
        prefs().edit().putBoolean("more_presets", true).commit();
        MainActivity again = startMain();
        assertEquals(View.VISIBLE, again.findViewById(R.id.additional_preset_buttons).getVisibility());
        assertTrue(again.findViewById(R.id.preset_button_6).isShown());
        assertFalse(main.isFinishing());
    }
}
