/*
 * Stand-in for the Remote Config steps that end a task without a value, under the name the code
 * uses.
 */
package m5;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class b_2<T> implements SuccessContinuation<T, Void> {
    public final int step;

    public b_2(int step) {
        this.step = step;
    }

    @Override
    public Task<Void> then(T result) {
        return Tasks.forResult(null);
    }
}
