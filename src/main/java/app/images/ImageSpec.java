/*
 * A mutable holder. The constructor sets only the uri and the resource id, leaving the list and
 * the config null and the priority 0.
 */
package app.images;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.List;

/**
 * What to load: a uri or a resource, its transformations, the bitmap config and the priority (0
 * unset).
 */
public final class ImageSpec {
    public Uri uri;
    public int resourceId;
    public List<Object> transformations;
    public Bitmap.Config config;
    public int priority;

    public ImageSpec(Uri uri, int resourceId) {
        this.uri = uri;
        this.resourceId = resourceId;
    }
}
