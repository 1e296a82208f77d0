package app.tasks;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * A task whose outcome is handed to listeners on an executor.
 */
public final class ResultTask {
    public final Task task;

    public ResultTask(Task task) {
        this.task = task;
    }

    public ResultTask onSuccess(Executor executor, OnSuccessListener listener) {
        task.addOnSuccessListener(executor, listener);
        return this;
    }

    public ResultTask onFailure(Executor executor, OnFailureListener listener) {
        task.addOnFailureListener(executor, listener);
        return this;
    }
}
