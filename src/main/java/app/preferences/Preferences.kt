/*
 * Pairs a mutable preference map with an atomic freeze flag, which threads can check and set
 * without locking.
 */
package app.preferences

import java.util.concurrent.atomic.AtomicBoolean

/** A set of stored preferences. */
abstract class Preferences

/** Preferences by key that can be changed until they are frozen. */
class MutablePreferences(
    @JvmField val preferencesMap: MutableMap<Any, Any>,
    startFrozen: Boolean
) : Preferences() {
    @JvmField
    val frozen = AtomicBoolean(startFrozen)
}
