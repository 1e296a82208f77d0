package app.preferences

/** Run [transform] on [prefs] and mark the [MutablePreferences] it returns as frozen. */
suspend fun FlagSetContinuation(prefs: Preferences, transform: suspend (Preferences) -> Preferences): Preferences {
    // The result must be a MutablePreferences, or the cast below throws ClassCastException.
    val result = transform(prefs)
    (result as MutablePreferences).frozen.set(true)
    return result
}
