package app.tasks;

import app.exec.MainThreadExecutor;

/**
 * The executors that task callbacks run on.
 */
public final class CallbackThreads {
    public static final MainThreadExecutor main = new MainThreadExecutor();

    private CallbackThreads() {
    }
}
