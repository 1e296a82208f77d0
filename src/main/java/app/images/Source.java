/*
 * Tags each loaded drawable with the place its bitmap was read from.
 */
package app.images;

/**
 * Where a loaded image came from.
 */
public enum Source {
    MEMORY, DISK, NETWORK
}
