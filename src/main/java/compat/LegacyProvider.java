/*
 * Stores the given helper in a public final field and does nothing more.
 */
package compat;

import app.preference.EditTextPreferenceHelper;

/**
 * The helper's delegate on Android releases before 8 (API 26): it keeps the helper that made it.
 */
public final class LegacyProvider {
    public final EditTextPreferenceHelper helper;

    public LegacyProvider(EditTextPreferenceHelper helper) {
        this.helper = helper;
    }
}
