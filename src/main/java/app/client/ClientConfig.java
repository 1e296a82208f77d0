package app.client;

/**
 * The settings a client of a service API is built with.
 */
public interface ClientConfig {
}
