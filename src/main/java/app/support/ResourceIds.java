package app.support;

import android.content.Context;

/**
 * Resource ids by name ("type/name"): the app's own, or else Android's.
 */
public final class ResourceIds {
    private ResourceIds() {
    }

    public static int getResourceId(Context context, String name) {
        return context.getResources().getIdentifier(name, null, context.getPackageName());
    }

    public static int getResourceIdOrFlag(Context context, String name, boolean fallBack) {
        int id = getResourceId(context, name);
        return id == 0 && fallBack ? context.getResources().getIdentifier(name, null, "android") : id;
    }
}
