package app.tasks;

import java.util.concurrent.Executor;

/**
 * The threads that task listeners run on.
 */
public final class TaskThreads {
    public static final Executor MAIN = CallbackThreads.main;

    private TaskThreads() {
    }
}
