package app.results

/** Makes Kotlin results. */
object ResultSupport {
    /** A failed result holding cause. */
    @JvmStatic
    fun failure(cause: Throwable): Any = Result.failure<Any?>(cause)
}
