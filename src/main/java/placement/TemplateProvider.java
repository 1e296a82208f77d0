/*
 * Declares a single lookup from a placement to its template object.
 */
package placement;

/**
 * Gives the template for a placement, or null when it has none.
 */
public interface TemplateProvider {
    Object getTemplate(Placement placement);
}
