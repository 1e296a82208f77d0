package app.sync

import app.database.DatabaseCalls
import androidx.room.RoomDatabase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.records.RecordIdCall

/** Runs the record call for [id] on the repository's database. */
suspend fun OneTimeReviewViewModel.runIdCall(id: Int) {
    // Throws ClassCastException if the DAO's database is not a RoomDatabase.
    val dao = repository.dao
    DatabaseCalls.execute(dao.database as RoomDatabase, RecordIdCall(dao, id))
}

/** The coroutine that deletes the preset [id]: launched as a suspending block of a scope. */
class LoadRecordsContinuation(
    viewModel: OneTimeReviewViewModel,
    id: Int,
    completion: Continuation<Unit>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> by run({
    val block: suspend (CoroutineScope) -> Unit = { viewModel.runIdCall(id) }
    @Suppress("UNCHECKED_CAST")
    block as Function2<CoroutineScope, Continuation<Unit>, Any?>
})
