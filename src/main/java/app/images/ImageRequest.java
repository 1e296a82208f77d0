/*
 * Describes one load and cannot be changed, except for two fields, id and startNanos, which are
 * filled in after construction for logging.
 */
package app.images;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.List;

/**
 * A request for an image: its source, transformations, target size (0 for none), bitmap config and
 * priority, with an id and the time it was made for the log.
 */
public final class ImageRequest {
    public final Uri uri;
    public final int resourceId;
    public final List<Object> transformations;
    public final int targetWidth;
    public final int targetHeight;
    public final Bitmap.Config config;
    public final int priority;
    public int id;
    public long startNanos;

    public ImageRequest(Uri uri, int resourceId, List<Object> transformations, int targetWidth, int targetHeight,
            Bitmap.Config config, int priority) {
        this.uri = uri;
        this.resourceId = resourceId;
        this.transformations = transformations;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.config = config;
        this.priority = priority;
    }

    /**
     * True when either side is set. A 0 by 200 target counts as sized; 0 by 0 does not.
     */
    public boolean hasSize() {
        return targetWidth != 0 || targetHeight != 0;
    }

    /**
     * Id 7 gives [R7].
     */
    public String logId() {
        return "[R" + id + "]";
    }

    @Override
    public String toString() {
        // Shows the uri, or the resource id when there is no uri, followed by the transformation
        // list when there is one. A resource-only request with id 5 and no list prints Request{5}.
        return "Request{" + (uri != null ? uri : resourceId) + (transformations == null ? "" : " " + transformations)
                + "}";
    }
}
