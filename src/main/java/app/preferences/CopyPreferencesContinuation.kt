package app.preferences

import java.util.Collections

/**
 * Copy another [Preferences] instance into a new [MutablePreferences], then run [block]
 * (with the [MutablePreferences] copy as its receiver).
 *
 * @param block [MutablePreferences] copy to run upon (will already be initialized
 * as a copy)
 */
internal suspend inline fun CopyPreferencesContinuation(prefs: Preferences, block: suspend MutablePreferences.() -> Unit): MutablePreferences {
    // copy the backing map into a new, unfrozen instance, and run block
    val copy = MutablePreferences(LinkedHashMap(Collections.unmodifiableMap((prefs as MutablePreferences).preferencesMap)), false)
    // The block changes only this copy, never prefs, because the entries were copied into a new
    // LinkedHashMap.
    copy.block()
    return copy
}
