/*
 * A mutable record of both ids, with every field starting at 0.
 */
package app.support;

/**
 * What the two lookups found, and which one was chosen: -1 the first, 1 the second, 0 neither.
 */
public final class ResourceSelection {
    public int resourceId;
    public int resourceIdOrFlag;
    public int choice;
}
