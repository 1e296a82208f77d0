/*
 * Room database for the single "presets" table. createOpenHelper and createInvalidationTracker
 * build the SQLite open helper and change tracking. getDao lazily creates one shared PresetDao
 * wired with Converters and three PresetDaoAdapter instances. clearAllTables wipes the table, then
 * checkpoints and vacuums the file. No automatic migrations and no externally supplied type
 * converters are declared.
 */
package io.github.dalsavan.sitsync.database;

import android.content.Context;

import converters.Converters;

import dao.PresetDao;
import dao.PresetDaoAdapter;

import app.db.presets.PresetSchemaHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

@SuppressWarnings("unchecked")
public final class SitSyncDatabase_Impl extends SitSyncDatabase {
    public volatile PresetDao dao;
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only "presets" is tracked, with no shadow tables or views, so observers of any other
        // table name are never invalidated.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "presets");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        final PresetSchemaHolder schemaHolder = new PresetSchemaHolder();
        schemaHolder.data = this;
        schemaHolder.resId = 1;
        // Room compares the identity hash stored in the database file with IDENTITY_HASH when
        // opening, so a schema change must come with a new hash.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, schemaHolder, PresetSchemaHolder.IDENTITY_HASH);
        final Context context = config.context;
        // Both false flags keep the file out of the no-backup directory and disallow data-loss
        // recovery; a null config.name gives an in-memory database.
        return new FrameworkSQLiteOpenHelper(context, config.name, _openCallback, false, false);
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        // No automatic migrations exist, so the supplied spec map is ignored.
        return new ArrayList<>();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        final HashSet _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // PresetDao needs no converter instances from the builder; getDao gives the DAO its own
        // Converters.
        _typeConvertersMap.put(PresetDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final PresetDao getDao() {
        // Double-checked locking: the volatile dao field is assigned only after every adapter is
        // set, so other threads never see a half-built DAO, and the lock is taken only on first
        // use.
        if (dao != null) {
            return dao;
        } else {
            synchronized(this) {
                if(dao == null) {
                    final PresetDao presetDao = new PresetDao();
                    presetDao.converters = new Converters();
                    presetDao.database = this;
                    presetDao.insertAdapter = new PresetDaoAdapter(presetDao, this);
                    presetDao.deleteAdapter = new PresetDaoAdapter(presetDao, this, 1);
                    presetDao.updateAdapter = new PresetDaoAdapter(presetDao, this, 2);
                    dao = presetDao;
                }
                return dao;
            }
        }
    }

    @Override
    public final void clearAllTables() {
        // Room throws here when called on the main thread, because the delete and VACUUM below
        // block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `presets`");
            setTransactionSuccessful();
        } finally {
            // endTransaction runs even if the DELETE throws, and without setTransactionSuccessful
            // the delete is rolled back.
            endTransaction();
            // A FULL checkpoint copies the write-ahead log into the main file, so the VACUUM below
            // works on the data as it stands after the delete.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped when an outer
            // transaction is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /** Starts tracking table changes on the opened database, so that queries observing a table rerun. */
    public final void onDatabaseOpened(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }
}
