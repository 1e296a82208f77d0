/*
 * Exposes the presets table as a Room flow that reads every row again whenever the table is
 * invalidated, building each Preset from its columns. The three adapter fields carry out the
 * writes. The shared converters turn the stored mode positions back into modes.
 */
package dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

import app.presets.Preset;
import converters.Converters;
import kotlinx.coroutines.flow.Flow;

/**
 * Reads and writes the presets table; its adapters insert, delete and update single presets.
 */
public final class PresetDao {
    public Converters converters;
    public RoomDatabase database;
    public PresetDaoAdapter insertAdapter;
    public PresetDaoAdapter deleteAdapter;
    public PresetDaoAdapter updateAdapter;

    /** Every stored preset by number, read again whenever the table changes. */
    public Flow<List<Preset>> getAll() {
        // Room runs readAll again for each change to "presets"; false means the read isn't wrapped
        // in a transaction.
        return CoroutinesRoom.Companion.createFlow(database, false, new String[]{"presets"}, this::readAll);
    }

    private List<Preset> readAll() {
        List<Preset> presets = new ArrayList<>();
        // The try block closes the cursor even if a column lookup throws; a missing column raises
        // IllegalArgumentException.
        try (Cursor cursor = database.query("SELECT * FROM `presets` ORDER BY `id`", null)) {
            while (cursor.moveToNext()) {
                presets.add(new Preset(
                        cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("speed")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("hours")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("mins")),
                        converters.toMode(cursor.getInt(cursor.getColumnIndexOrThrow("loggingMode"))),
                        converters.toMode(cursor.getInt(cursor.getColumnIndexOrThrow("runningMode")))));
            }
        }
        return presets;
    }
}
