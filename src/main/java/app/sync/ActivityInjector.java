package app.sync;

/**
 * The activity component's injector of MainActivity, which has nothing to inject.
 */
public interface ActivityInjector {
}
