package app.sync

import app.common.PresetInsertCall
import app.database.DatabaseCalls
import androidx.room.RoomDatabase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.presets.Preset

/** Runs the record call for [record] on the repository's database. */
suspend fun OneTimeReviewViewModel.runRecordCall(record: Preset) {
    val dao = repository.dao
    // Throws ClassCastException if the DAO's database is not a RoomDatabase.
    DatabaseCalls.execute(dao.database as RoomDatabase, PresetInsertCall(dao, record))
}

/** The coroutine that stores [record]: launched as a suspending block of a scope. */
class LoadRecordsWithArgContinuation(
    viewModel: OneTimeReviewViewModel,
    record: Preset,
    completion: Continuation<Unit>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> by run({
    val block: suspend (CoroutineScope) -> Unit = { viewModel.runRecordCall(record) }
    @Suppress("UNCHECKED_CAST")
    block as Function2<CoroutineScope, Continuation<Unit>, Any?>
})
