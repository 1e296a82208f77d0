package app.sync;

/**
 * The fragment component's injector of OneTimeReviewFragment; the component implements it.
 */
public interface OneTimeReviewFragmentInjector {
}
