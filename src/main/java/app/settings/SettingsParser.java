/*
 * Its one method turns a settings source and its JSON into Settings; implementations may throw
 * JSONException.
 */
package app.settings;

import org.json.JSONException;
import org.json.JSONObject;

import app.settings2.BaseSettingsSource;

/**
 * Reads the settings that a settings JSON holds.
 */
public interface SettingsParser {
    Settings parseSettings(BaseSettingsSource source, JSONObject json) throws JSONException;
}
