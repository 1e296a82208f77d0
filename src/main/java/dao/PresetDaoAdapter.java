/*
 * Runs one write on the presets table inside a Room transaction, with kind as the index into
 * STATEMENTS. Insert and update bind the same six values in the same order, which is why id comes
 * last in both statements. Delete binds only the preset's number.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.presets.Preset;

/**
 * Writes one preset: kind 0 inserts it (replacing one with the same number), 1 deletes it, 2
 * updates it. Callers run it off the main thread, in a transaction.
 */
public final class PresetDaoAdapter {
    private static final String[] STATEMENTS = {
            "INSERT OR REPLACE INTO `presets` (`speed`,`hours`,`mins`,`loggingMode`,`runningMode`,`id`) VALUES (?,?,?,?,?,?)",
            "DELETE FROM `presets` WHERE `id` = ?",
            "UPDATE `presets` SET `speed` = ?,`hours` = ?,`mins` = ?,`loggingMode` = ?,`runningMode` = ? WHERE `id` = ?",
    };

    private final PresetDao dao;
    private final RoomDatabase database;
    private final int kind;

    public PresetDaoAdapter(PresetDao dao, RoomDatabase database) {
        this(dao, database, 0);
    }

    public PresetDaoAdapter(PresetDao dao, RoomDatabase database, int kind) {
        this.dao = dao;
        this.database = database;
        this.kind = kind;
    }

    /**
     * Runs the statement for the preset in a transaction of the database, whose end tells the
     * presets' observers; deleting uses its number only. Returns the rows changed.
     */
    public int handle(Preset preset) {
        // Throws on the main thread, so callers have to move to a background thread first.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            SupportSQLiteStatement statement = database.compileStatement(STATEMENTS[kind]);
            int changed;
            if (kind == 1) {
                statement.bindLong(1, preset.number);
                changed = statement.executeUpdateDelete();
            } else {
                statement.bindLong(1, preset.speed);
                statement.bindLong(2, preset.hours);
                statement.bindLong(3, preset.minutes);
                statement.bindLong(4, dao.converters.fromMode(preset.loggingMode));
                statement.bindLong(5, dao.converters.fromMode(preset.runningMode));
                statement.bindLong(6, preset.number);
                // executeInsert gives the new row id or -1, so an insert or replace reports 1
                // changed row and a failure reports 0. Update reports its own count, which is 0
                // when no row has that number.
                changed = kind == 0 ? (statement.executeInsert() == -1 ? 0 : 1) : statement.executeUpdateDelete();
            }
            database.setTransactionSuccessful();
            return changed;
        } finally {
            // Ending without setTransactionSuccessful, as happens when a statement throws, rolls
            // the write back.
            database.endTransaction();
        }
    }
}
