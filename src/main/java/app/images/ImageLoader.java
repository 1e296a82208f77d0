/*
 * Holds one process-wide loader, created by init and read by get, together with the state that
 * every ImageViewTask shares: the memory cache, the two-thread executor and the map from each view
 * to its current task. submit cancels any earlier task for the view, records the new one and runs
 * it. Before setting its bitmap, the task checks that map on the main thread, so only the latest
 * load for a view reaches it.
 */
package app.images;

import android.content.Context;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.transform.RequestTransformer;

/**
 * Loads images into image views off the main thread, keeping the results in a memory cache.
 * LoaderProvider hands it the application's context as the app starts.
 */
public final class ImageLoader {
    private static ImageLoader instance;

    public final Context context;
    public final Object transformer = new RequestTransformer();
    public final MemoryCache memoryCache;
    public final Counters stats = new Counters();
    public boolean loggingEnabled;
    public boolean indicatorsEnabled;
    final ExecutorService executor = Executors.newFixedThreadPool(2);
    /** The task loading into each view, touched on the main thread only. */
    final Map<ImageView, ImageViewTask> targets = new WeakHashMap<>();

    private ImageLoader(Context context) {
        this.context = context.getApplicationContext();
        // The cache gets a seventh of the heap limit, capped at the largest int. For example, a
        // 256 MiB limit gives 38,347,922 bytes.
        this.memoryCache = new MemoryCache((int) Math.min(Runtime.getRuntime().maxMemory() / 7, Integer.MAX_VALUE));
    }

    static synchronized void init(Context context) {
        // One loader per application: a process has one, a test host may start several in turn.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ImageLoader(context.getApplicationContext());
        }
    }

    /**
     * Throws until init has run.
     */
    public static synchronized ImageLoader get() {
        if (instance == null) {
            throw new IllegalStateException("The image loader has no context yet.");
        }
        return instance;
    }

    /** Stops the load into the view, if there is one. */
    public void cancel(ImageView target) {
        ImageViewTask task = targets.remove(target);
        if (task != null) {
            task.cancelled = true;
        }
    }

    /** Starts the task, replacing any load into the same view. */
    public void submit(ImageViewTask task) {
        // Cancelling first flags the earlier task, so its finished bitmap is dropped rather than
        // set over this one.
        cancel(task.target);
        targets.put(task.target, task);
        executor.execute(task);
    }
}
