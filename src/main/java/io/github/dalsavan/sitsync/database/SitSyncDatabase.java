package io.github.dalsavan.sitsync.database;

import app.base.DatabaseLock;

import dao.PresetDao;

import androidx.room.RoomDatabase;

public abstract class SitSyncDatabase extends RoomDatabase {
    /**
     * instance is volatile, so a published database instance is visible to all threads.
     */
    public static final DatabaseLock lock = new DatabaseLock();
    public static volatile SitSyncDatabase instance;

    public abstract PresetDao getDao();
}
