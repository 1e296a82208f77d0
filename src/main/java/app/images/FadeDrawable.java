/*
 * Wraps a decoded bitmap as a BitmapDrawable built over the context's resources, so it is drawn at
 * their density, and records the Source it was loaded from.
 */
package app.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * A loaded bitmap shown in an image view, with where it came from.
 */
public final class FadeDrawable extends BitmapDrawable {
    public static final Paint debugPaint = new Paint();

    /**
     * Set once, here; the loading task passes either NETWORK or DISK.
     */
    public final Source source;

    public FadeDrawable(Context context, Bitmap bitmap, Drawable placeholder, Source source, boolean noFade,
            boolean debugging) {
        super(context.getResources(), bitmap);
        this.source = source;
    }
}
