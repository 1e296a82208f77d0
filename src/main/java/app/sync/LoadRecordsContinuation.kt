package app.sync

import app.database.DatabaseCalls
import app.database.SqlDatabase
import app.records.RecordIdCall

/** Runs the record call for [id] on the repository's database. */
suspend fun OneTimeReviewViewModel.runIdCall(id: Int) {
    // Throws ClassCastException if the DAO's database is not an SqlDatabase.
    val dao = repository.dao
    DatabaseCalls.execute(dao.database as SqlDatabase, RecordIdCall(dao, id))
}
