package app.sync;

/**
 * The fragment component's injector of HistoryFragment; the component implements it.
 */
public interface HistoryFragmentInjector {
}
