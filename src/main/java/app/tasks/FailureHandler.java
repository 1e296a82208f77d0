package app.tasks;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Called with a task's exception once the task has failed.
 */
public interface FailureHandler extends OnFailureListener {
}
