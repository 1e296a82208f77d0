/*
 * Stand-in for the builder of Firebase Remote Config's rollout assignment.
 */
package rollouts;

/**
 * Builds a Rollout. Bit 1 of setFlags says that the timestamp was set; build needs it and every
 * id, key and value.
 */
public final class RolloutBuilder {
    public String rolloutId;
    public String variantId;
    public String parameterKey;
    public String parameterValue;
    public long timestamp;
    public int setFlags;

    public Rollout build() {
        if ((setFlags & 1) == 0 || rolloutId == null || variantId == null || parameterKey == null
                || parameterValue == null) {
            throw new IllegalStateException("Missing required properties of a rollout");
        }
        return new Rollout(rolloutId, variantId, parameterKey, parameterValue, timestamp);
    }
}
