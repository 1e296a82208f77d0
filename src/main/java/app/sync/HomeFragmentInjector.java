package app.sync;

/**
 * The fragment component's injector of HomeFragment; the component implements it.
 */
public interface HomeFragmentInjector {
}
