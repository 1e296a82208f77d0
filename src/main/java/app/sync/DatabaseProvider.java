package app.sync;

import android.content.Context;

import app.base.DatabaseLock;
import app.data.PresetRepository;
import kotlin.jvm.internal.Lambda;
import app.persistence.DatabaseBuilder;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;

import io.github.dalsavan.sitsync.database.SitSyncDatabase;
import io.github.dalsavan.sitsync.main.MainApplication;

/**
 * index chooses what invoke produces. 0 gives the shared database, and any other value gives a
 * Repository over the application's database dao.
 */
public final class DatabaseProvider extends Lambda implements Function0 {

    public final int index;
    public final MainApplication application;

    public DatabaseProvider(MainApplication application, int index) {
        super(0);
        this.index = index;
        this.application = application;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: {
                // Build the database on first use and keep it as the shared instance
                DatabaseLock lock = SitSyncDatabase.lock;
                Context context = application;
                SitSyncDatabase database = SitSyncDatabase.instance;
                // The database is built under the lock and stored in the static instance, unless
                // another thread stored one while this one waited. Later calls return that
                // instance without locking.
                if (database == null) {
                    synchronized (lock) {
                        if (SitSyncDatabase.instance != null) return SitSyncDatabase.instance;
                        // The build uses the application context, not the caller's context.
                        Context applicationContext = context.getApplicationContext();
                        if (StringsKt.isBlank("sit_sync_database")) {
                            throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                        }
                        database = (SitSyncDatabase) new DatabaseBuilder(applicationContext).build();
                        SitSyncDatabase.instance = database;
                    }
                }
                return database;
            }
            default:
                // Each call returns a new Repository over the same dao source.
                return new PresetRepository(((SitSyncDatabase) application.database.getValue()).getDao());
        }
    }
}
