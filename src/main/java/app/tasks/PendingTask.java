package app.tasks;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * A task that tells listeners of its success.
 */
public final class PendingTask {
    public final Task task;

    public PendingTask(Task task) {
        this.task = task;
    }

    public PendingTask addOnSuccessListener(Executor executor, SuccessListener listener) {
        task.addOnSuccessListener(executor, listener);
        return this;
    }
}
