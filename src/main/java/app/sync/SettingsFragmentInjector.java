package app.sync;

/**
 * The fragment component's injector of SettingsFragment; the component implements it.
 */
public interface SettingsFragmentInjector {
}
