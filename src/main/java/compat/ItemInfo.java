package compat;

/**
 * An item that a helper may give for a position or a view type.
 */
public final class ItemInfo {
}
