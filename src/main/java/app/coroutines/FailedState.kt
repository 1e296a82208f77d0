package app.coroutines

/** The state of a job that failed with cause. */
open class FailedState(@JvmField val cause: Throwable)
