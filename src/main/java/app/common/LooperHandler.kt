package app.common

/** A handler of a looper's thread. */
typealias LooperHandler = android.os.Handler
