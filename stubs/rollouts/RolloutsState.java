/*
 * Stand-in for Firebase Remote Config's set of rollout assignments.
 */
package rollouts;

import java.util.Set;

/**
 * The rollouts that a config holds.
 */
public final class RolloutsState {
    public final Set<Rollout> rollouts;

    public RolloutsState(Set<Rollout> rollouts) {
        this.rollouts = rollouts;
    }
}
