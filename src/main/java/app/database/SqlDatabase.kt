package app.database

/** The app's SQL database: a Room database. */
typealias SqlDatabase = androidx.room.RoomDatabase
