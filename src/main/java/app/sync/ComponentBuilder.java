package app.sync;

import app.components.GeneratedComponent;
import app.hilt.BuilderEntryPoint;

/**
 * Declares no members. Its role comes only from the interfaces it implements.
 */
public final class ComponentBuilder implements BuilderEntryPoint, GeneratedComponent {
}
