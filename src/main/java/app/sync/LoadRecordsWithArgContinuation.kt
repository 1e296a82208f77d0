package app.sync

import app.common.IndexedCallable
import app.database.DatabaseCalls
import app.database.SqlDatabase
import app.model.Record

/** Runs the record call for [record] on the repository's database. */
suspend fun OneTimeReviewViewModel.runRecordCall(record: Record) {
    val dao = repository.dao
    // Throws ClassCastException if the DAO's database is not an SqlDatabase.
    DatabaseCalls.execute(dao.database as SqlDatabase, IndexedCallable(dao, 8, record))
}
