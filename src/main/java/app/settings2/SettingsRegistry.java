package app.settings2;

/**
 * A settings registry that a settings source can be made from; the source keeps nothing of it.
 */
public final class SettingsRegistry {
}
