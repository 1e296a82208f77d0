/*
 * Stand-in for Firebase Remote Config's cache of one config, under the name that the rollouts reader uses.
 */
package config;

/**
 * Holds the config container that was last stored, if any.
 */
public final class ConfigCache {
    public ConfigContainer container;

    public ConfigCache(ConfigContainer container) {
        this.container = container;
    }
}
