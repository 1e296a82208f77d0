package sync;

/**
 * An object whose lock guards shared state.
 */
public final class Monitor {
}
