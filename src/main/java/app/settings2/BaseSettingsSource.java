/*
 * Resolves resource names through a passed lookup and parses a JSON settings document into
 * Settings, with the kind field choosing how resources are compared. compareResources asks the
 * lookup for two ids and records which one wins. The two lookup methods here forward to
 * ResourceIds, so an instance can pass itself as that lookup.
 */
package app.settings2;

import android.content.Context;

import app.base.Registry;
import app.core.Strategy;
import app.session.SessionSettings;
import app.settings.FeatureFlags;
import app.settings.Settings;
import app.settings.SettingsParser;
import app.support.ResourceIds;
import app.support.ResourceLookup;
import app.support.ResourceSelection;
import app.support.ResourceSelector;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseSettingsSource implements ResourceLookup, ResourceSelector, SettingsParser, Strategy {
    /**
     * Kinds 9 and 10 have their own compareResources branches; every other value, including the 6,
     * 18 and 19 set by the constructors, takes the default branch.
     */
    public int kind;

    public BaseSettingsSource() {
        this.kind = 6;
    }

    public BaseSettingsSource(int kind) {
        this.kind = kind;
    }

    /**
     * Ignores the registry and only sets kind to 18; the SettingsRegistry overload does the same
     * with 19.
     */
    public BaseSettingsSource(Registry registry) {
        this(18);
    }

    public BaseSettingsSource(SettingsRegistry settingsRegistry) {
        this(19);
    }

    public float scaleFactor(float first, float second) {
        return 1.0f;
    }

    @Override
    public final ResourceSelection compareResources(Context context, String str, ResourceLookup lookup) {
        // In the branches below, choice -1 marks the first lookup and 1 the second; kinds other
        // than 9 set 0 when both ids are 0.
        switch (this.kind) {
            case 9: {
                ResourceSelection selection = new ResourceSelection();
                int resourceId = lookup.getResourceId(context, str);
                selection.resourceId = resourceId;
                // A nonzero first id returns without calling the second lookup, so
                // resourceIdOrFlag is left unset; if both ids are 0, choice is not set either.
                if (resourceId != 0) {
                    selection.choice = -1;
                    return selection;
                }
                int resourceIdOrFlag = lookup.getResourceIdOrFlag(context, str, true);
                selection.resourceIdOrFlag = resourceIdOrFlag;
                if (resourceIdOrFlag != 0) {
                    selection.choice = 1;
                    return selection;
                }
                return selection;
            }
            case 10: {
                ResourceSelection selection = new ResourceSelection();
                selection.resourceId = lookup.getResourceId(context, str);
                int resourceIdOrFlag = lookup.getResourceIdOrFlag(context, str, true);
                selection.resourceIdOrFlag = resourceIdOrFlag;
                int resourceId = selection.resourceId;
                // Both lookups run and the larger id wins, so ids 5 and 7 give choice 1, while 7
                // and 7 give -1.
                if (resourceId == 0 && resourceIdOrFlag == 0) {
                    selection.choice = 0;
                } else if (resourceId >= resourceIdOrFlag) {
                    // ties go to the first lookup
                    selection.choice = -1;
                } else {
                    selection.choice = 1;
                }
                return selection;
            }
            default: {
                ResourceSelection selection = new ResourceSelection();
                selection.resourceId = lookup.getResourceId(context, str);
                int resourceIdOrFlag = lookup.getResourceIdOrFlag(context, str, true);
                selection.resourceIdOrFlag = resourceIdOrFlag;
                int resourceId = selection.resourceId;
                // Same comparison with ties going the other way: ids 7 and 7 give choice 1, while
                // 7 and 5 give -1.
                if (resourceId == 0 && resourceIdOrFlag == 0) {
                    selection.choice = 0;
                } else if (resourceIdOrFlag >= resourceId) {
                    // ties go to the second lookup
                    selection.choice = 1;
                } else {
                    selection.choice = -1;
                }
                return selection;
            }
        }
    }

    @Override
    public final int getResourceId(Context context, String str) {
        return ResourceIds.getResourceId(context, str);
    }

    @Override
    public final int getResourceIdOrFlag(Context context, String str, boolean flag) {
        return ResourceIds.getResourceIdOrFlag(context, str, flag);
    }

    @Override
    public final Settings parseSettings(BaseSettingsSource baseSettingsSource, JSONObject json) throws JSONException {
        long currentTimeMillis;
        SessionSettings sessionSettings;
        json.optInt("settings_version", 0);
        int cacheDuration = json.optInt("cache_duration", 3600);
        double uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0d);
        double backoffBase = json.optDouble("on_demand_backoff_base", 1.2d);
        int backoffStepSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60);
        // A missing session object falls back to 8 events, read from an empty JSONObject.
        if (json.has("session")) {
            sessionSettings = new SessionSettings(json.getJSONObject("session").optInt("max_custom_exception_events", 8));
        } else {
            sessionSettings = new SessionSettings(new JSONObject().optInt("max_custom_exception_events", 8));
        }
        // Unlike the other keys, features is required, and getJSONObject throws JSONException if
        // it is absent.
        JSONObject features = json.getJSONObject("features");
        FeatureFlags featureFlags = new FeatureFlags(features.optBoolean("collect_reports", true), features.optBoolean("collect_anrs", false), features.optBoolean("collect_build_ids", false));
        // An explicit expires_at is used as is; otherwise expiry is now plus cache_duration
        // seconds, computed in long milliseconds, so the default 3600 puts it 3,600,000 ms ahead.
        if (json.has("expires_at")) {
            currentTimeMillis = json.optLong("expires_at");
        } else {
            // Throws NullPointerException here if baseSettingsSource is null, and only when
            // expires_at is absent.
            baseSettingsSource.getClass();
            currentTimeMillis = (cacheDuration * 1000L) + System.currentTimeMillis();
        }
        return new Settings(currentTimeMillis, sessionSettings, featureFlags, uploadRate, backoffBase, backoffStepSeconds);
    }
}
