package app.api;

/**
 * Told when a client of a service API fails to connect.
 */
public interface ConnectionFailureListener {
}
