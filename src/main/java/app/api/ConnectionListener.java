package app.api;

/**
 * Told when a client of a service API connects.
 */
public interface ConnectionListener {
}
