/*
 * Stand-in for Firebase Remote Config's exception for a config that can't be read.
 */
package errors;

/**
 * A config that could not be read.
 */
public final class ConfigParseException extends Exception {
    public ConfigParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
