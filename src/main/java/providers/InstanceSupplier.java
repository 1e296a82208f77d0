package providers;

/**
 * Supplies an instance of the app's object graph.
 */
public interface InstanceSupplier extends dagger.internal.Provider {
}
