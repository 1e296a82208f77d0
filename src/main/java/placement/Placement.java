package placement;

/**
 * Where a template is to be placed.
 */
public final class Placement {
}
