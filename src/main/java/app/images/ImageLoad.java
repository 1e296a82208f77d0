/*
 * Pairs a loader with a new ImageSpec for a uri load. The spec's resource id is 0 and its other
 * fields stay unset.
 */
package app.images;

import android.net.Uri;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One load being set up: its loader and what it loads.
 */
public final class ImageLoad {
    /**
     * A single counter, shared by every load in the process, that starts at 0.
     */
    public static final AtomicInteger ids = new AtomicInteger();

    public final ImageLoader loader;
    public final ImageSpec spec;

    public ImageLoad(ImageLoader loader, Uri uri) {
        this.loader = loader;
        this.spec = new ImageSpec(uri, 0);
    }
}
