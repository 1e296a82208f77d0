/*
 * Stand-in for the thread that Google Fit's calls run on, away from the main thread.
 */
package api;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ExecutorProvider {
    public static final Executor IO = Executors.newSingleThreadExecutor();

    private ExecutorProvider() {
    }
}
