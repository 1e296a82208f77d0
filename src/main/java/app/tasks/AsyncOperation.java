package app.tasks;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * An operation that runs on its own and tells listeners how it ended.
 */
public final class AsyncOperation {
    public final Task task;

    public AsyncOperation(Task task) {
        this.task = task;
    }

    public AsyncOperation addSuccessListener(Executor executor, OnSuccessListener listener) {
        task.addOnSuccessListener(executor, listener);
        return this;
    }

    public AsyncOperation addFailureListener(Executor executor, OnFailureListener listener) {
        task.addOnFailureListener(executor, listener);
        return this;
    }
}
