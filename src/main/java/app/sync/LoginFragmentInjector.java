package app.sync;

/**
 * The fragment component's injector of LoginFragment; the component implements it.
 */
public interface LoginFragmentInjector {
}
