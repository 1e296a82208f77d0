package app.sync;

/**
 * The fragment component's injector of PresetsFragment; the component implements it.
 */
public interface PresetsFragmentInjector {
}
