/*
 * Declares the one call that picks between a resource name's two lookups.
 */
package app.support;

import android.content.Context;

/**
 * Chooses between the two lookups of a resource name.
 */
public interface ResourceSelector {
    ResourceSelection compareResources(Context context, String name, ResourceLookup lookup);
}
