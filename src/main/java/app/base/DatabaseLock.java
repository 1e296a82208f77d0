package app.base;

/**
 * The lock under which the app's database is built once.
 */
public final class DatabaseLock {
}
