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
