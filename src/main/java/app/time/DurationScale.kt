/*
 * Names the units from nanoseconds to days, each carrying the TimeUnit of the same name for
 * converting amounts.
 */
package app.time

import java.util.concurrent.TimeUnit

/** A unit of time, with the TimeUnit that converts it. */
enum class DurationScale(@JvmField val timeUnit: TimeUnit) {
    NANOSECONDS(TimeUnit.NANOSECONDS),
    MICROSECONDS(TimeUnit.MICROSECONDS),
    MILLISECONDS(TimeUnit.MILLISECONDS),
    SECONDS(TimeUnit.SECONDS),
    MINUTES(TimeUnit.MINUTES),
    HOURS(TimeUnit.HOURS),
    DAYS(TimeUnit.DAYS)
}
