/*
 * Opens the app's Room database from the given context.
 */
package app.persistence;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import io.github.dalsavan.sitsync.database.SitSyncDatabase;

/**
 * Builds the app's Room database, stored in the file sit_sync_database.
 */
public final class DatabaseBuilder {
    public final Context context;

    public DatabaseBuilder(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new database instance over the same file, so calling it twice gives two
     * instances.
     */
    public RoomDatabase build() {
        return Room.databaseBuilder(context, SitSyncDatabase.class, "sit_sync_database").build();
    }
}
