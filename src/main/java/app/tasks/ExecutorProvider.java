package app.tasks;

import java.util.concurrent.Executor;

/**
 * The executor that task listeners run on unless they name another: the main thread's.
 */
public final class ExecutorProvider {
    public static final Executor defaultExecutor = CallbackThreads.main;

    private ExecutorProvider() {
    }
}
