package app.sync;

/**
 * The application component's injector of MainApplication, which has nothing to inject.
 */
public interface AppComponent {
}
