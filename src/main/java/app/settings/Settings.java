/*
 * A value object built by a SettingsParser. Nothing here checks the expiry or applies the rate.
 */
package app.settings;

import app.session.SessionSettings;

/**
 * Settings read from a settings JSON: when they expire (epoch milliseconds), the session's and the
 * features' settings, and the on-demand upload rate (per minute) and its back-off.
 */
public final class Settings {
    /**
     * Epoch time in milliseconds, on the same scale as System.currentTimeMillis.
     */
    public final long expiresAtMillis;
    public final SessionSettings sessionSettings;
    public final FeatureFlags featureFlags;
    /**
     * A rate of 10 per minute means one upload every 6 seconds on average.
     */
    public final double onDemandUploadRatePerMinute;
    public final double onDemandBackoffBase;
    /**
     * Counted in whole seconds, unlike the per-minute rate.
     */
    public final int onDemandBackoffStepDurationSeconds;

    public Settings(long expiresAtMillis, SessionSettings sessionSettings, FeatureFlags featureFlags,
            double onDemandUploadRatePerMinute, double onDemandBackoffBase, int onDemandBackoffStepDurationSeconds) {
        this.expiresAtMillis = expiresAtMillis;
        this.sessionSettings = sessionSettings;
        this.featureFlags = featureFlags;
        this.onDemandUploadRatePerMinute = onDemandUploadRatePerMinute;
        this.onDemandBackoffBase = onDemandBackoffBase;
        this.onDemandBackoffStepDurationSeconds = onDemandBackoffStepDurationSeconds;
    }
}
