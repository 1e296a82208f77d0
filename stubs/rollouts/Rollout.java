/*
 * Stand-in for Firebase Remote Config's rollout assignment.
 */
package rollouts;

/**
 * One rollout of a config: which variant of it applies, and the parameter it sets, with its value.
 */
public final class Rollout {
    /** The kind of assignment that a rollout is. */
    public static final int KIND = 1;

    public final String rolloutId;
    public final String variantId;
    public final String parameterKey;
    public final String parameterValue;
    public final long timestamp;

    Rollout(String rolloutId, String variantId, String parameterKey, String parameterValue, long timestamp) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.timestamp = timestamp;
    }
}
