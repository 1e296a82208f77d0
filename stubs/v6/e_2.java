/*
 * Stand-in for Remote Config's cache of one set of values (defaults, fetched or activated), under
 * the name the code uses. It is kept in memory.
 */
package v6;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class e_2 {
    private g_2 container;

    /** Stores the container. */
    public synchronized Task<g_2> d(g_2 container) {
        this.container = container;
        return Tasks.forResult(container);
    }

    /** The stored container, or null. */
    public Task<g_2> b() {
        // Never loads from storage: Remote Config's cache reads its stored file when it holds no
        // container, but here an empty cache gives null.
        return Tasks.forResult(current());
    }

    public synchronized g_2 current() {
        return container;
    }
}
