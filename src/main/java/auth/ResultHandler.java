/*
 * Bridges a completed Task to a suspended coroutine: when the task finishes, the stored
 * continuation resumes with a failure wrapping the task's exception, is cancelled, or resumes with
 * the task's result.
 */
package auth;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class ResultHandler implements OnCompleteListener {
    public final CancellableContinuation callback;

    public ResultHandler(CancellableContinuationImpl callback) {

        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        Exception exception = task.getException();
        // A non-null exception takes precedence, so cancellation is checked only for tasks that
        // report no exception.
        if (exception != null) {
            this.callback.resumeWith(ResultKt.createFailure(exception));
        } else if (task.isCanceled()) {
            this.callback.cancel(null);
        } else {
            this.callback.resumeWith(task.getResult());
        }
    }
}
