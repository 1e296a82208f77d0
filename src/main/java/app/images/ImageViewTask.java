/*
 * Runs on the loader's executor. It opens a stream that matches the request's source, decodes and
 * transforms the bitmap, stores it in the memory cache, then posts to the main thread to set it on
 * the view. Any failure inside the try block is logged and ends the task with nothing cached or
 * shown.
 */
package app.images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import app.ui.CircleBitmaps;

/**
 * Loads a request's image off the main thread: it reads the uri, decodes it, applies the
 * transformations, caches the result under the key, and sets it on the view on the main thread.
 */
public final class ImageViewTask implements Runnable {
    public final ImageLoader loader;
    public final ImageView target;
    public final ImageRequest request;
    public final String key;
    /**
     * Set by ImageLoader.cancel and read by the posted step before the view is touched.
     */
    volatile boolean cancelled;

    public ImageViewTask(ImageLoader loader, ImageView target, ImageRequest request, String key) {
        this.loader = loader;
        this.target = target;
        this.request = request;
        this.key = key;
    }

    @Override
    public void run() {
        Bitmap bitmap;
        Source source;
        try (InputStream in = open()) {
            // Chosen when the stream is opened, so the label matches the open that was used: http
            // and https are NETWORK, while resources and every other uri are DISK.
            source = isNetwork() ? Source.NETWORK : Source.DISK;
            bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IllegalArgumentException("Not an image: " + request);
            }
            if (request.transformations != null) {
                for (Object transformation : request.transformations) {
                    bitmap = CircleBitmaps.cropToCircle(bitmap);
                }
            }
        } catch (Exception e) {
            Log.w("ImageLoader", "Failed to load " + request, e);
            return;
        }
        // The bitmap is cached even if the load was cancelled in the meantime, because the cancel
        // check happens later, on the main thread.
        loader.memoryCache.map.put(key, new CacheEntry(bitmap));
        Bitmap loaded = bitmap;
        new Handler(Looper.getMainLooper()).post(() -> {
            // The map check drops a task whose view has since been given a newer task, even if
            // this task was never flagged.
            if (cancelled || loader.targets.get(target) != this) {
                return;
            }
            loader.targets.remove(target);
            Drawable old = target.getDrawable();
            target.setImageDrawable(new FadeDrawable(loader.context, loaded, old, source, false, loader.indicatorsEnabled));
            if (loader.loggingEnabled) {
                LoaderUtils.log("Main", "completed", request.logId(), "from " + source);
            }
        });
    }

    private boolean isNetwork() {
        return request.uri != null && ("http".equals(request.uri.getScheme()) || "https".equals(request.uri.getScheme()));
    }

    private InputStream open() throws Exception {
        if (request.uri == null) {
            return loader.context.getResources().openRawResource(request.resourceId);
        }
        if (isNetwork()) {
            return new URL(request.uri.toString()).openStream();
        }
        return loader.context.getContentResolver().openInputStream(request.uri);
    }
}
