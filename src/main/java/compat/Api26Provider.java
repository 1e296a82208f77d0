/*
 * Stores the given helper in a public final field and does nothing more.
 */
package compat;

import app.preference.EditTextPreferenceHelper;

/**
 * The helper's delegate on Android 8 (API 26) and later: it keeps the helper that made it.
 */
public final class Api26Provider {
    public final EditTextPreferenceHelper helper;

    public Api26Provider(EditTextPreferenceHelper helper) {
        this.helper = helper;
    }
}
