/*
 * Trims a throwable's stack trace so that it begins after the checking class.
 */
package app.utils

/** Helpers for exceptions that checks throw. */
object RuntimeChecks {
    /** Drops the frames of className, and those before them, from the throwable's stack trace. */
    @JvmStatic
    fun trimStackTrace(className: String, throwable: Throwable) {
        val stack = throwable.stackTrace
        // With no matching frame last is -1, so the range starts at 0 and the whole trace is kept.
        val last = stack.indexOfLast { it.className == className }
        throwable.stackTrace = stack.copyOfRange(last + 1, stack.size)
    }
}
