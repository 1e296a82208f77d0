/*
 * Resolves names such as drawable/icon with getIdentifier and keeps only ids from the app's own
 * package, unless the caller allows Android's.
 */
package app.support;

import android.content.Context;

/**
 * Resource ids by name ("type/name"): the app's own, or else Android's.
 */
public final class ResourceIds {
    private ResourceIds() {
    }

    public static int getResourceId(Context context, String name) {
        int id = context.getResources().getIdentifier(name, null, context.getPackageName());
        // A lookup may fall through to Android's resources; only the app's own count here.
        return id != 0 && context.getResources().getResourcePackageName(id).equals(context.getPackageName()) ? id : 0;
    }

    public static int getResourceIdOrFlag(Context context, String name, boolean fallBack) {
        int id = getResourceId(context, name);
        // With fallBack set, a name that the app lacks is looked up in the android package, and 0
        // still means the resource is absent.
        return id == 0 && fallBack ? context.getResources().getIdentifier(name, null, "android") : id;
    }
}
