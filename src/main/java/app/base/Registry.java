package app.base;

/**
 * A registry that a settings source can be made from; the source keeps nothing of it.
 */
public final class Registry {
}
