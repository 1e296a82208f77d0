package app.tasks;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Called with a task's result once the task has succeeded.
 */
public interface SuccessListener extends OnSuccessListener {
}
