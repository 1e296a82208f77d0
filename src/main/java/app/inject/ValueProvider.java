package app.inject;

/**
 * Provides a value of the app's object graph.
 */
public interface ValueProvider extends javax.inject.Provider {
}
