/*
 * One suspend entry point lets Callables built in Java run through CoroutinesRoom and hand their
 * result back.
 */
package app.database

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

/** Calls into a database off the main thread, each in its own transaction. */
object DatabaseCalls {
    suspend fun <R> execute(database: RoomDatabase, call: Callable<R>): R =
        CoroutinesRoom.execute(database, true, call)
}
