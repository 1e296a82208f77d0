/*
 * An interface for looking up resource ids by name, with a variant that can fall back to the
 * platform's resources.
 */
package app.support;

import android.content.Context;

/**
 * Finds a resource by its name ("type/name"), and answers 0 when there is none.
 */
public interface ResourceLookup {
    int getResourceId(Context context, String name);

    /** The same lookup; with fallBack set, a name that the app lacks is looked up in Android's. */
    int getResourceIdOrFlag(Context context, String name, boolean fallBack);
}
