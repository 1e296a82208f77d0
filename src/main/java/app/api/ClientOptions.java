package app.api;

/**
 * The options a client of a service API is built with.
 */
public interface ClientOptions {
}
