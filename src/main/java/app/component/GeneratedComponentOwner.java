package app.component;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * An Android class that owns a generated Hilt component.
 */
public interface GeneratedComponentOwner extends GeneratedComponentManager<Object> {
}
