/*
 * Stand-in for Remote Config's fetch-then-activate step, under the name the code uses.
 */
package u6;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

public final class a_2 implements SuccessContinuation<Object, Boolean> {
    private final b_2 remoteConfig;

    public a_2(b_2 remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public Task<Boolean> then(Object fetched) {
        return remoteConfig.activate();
    }
}
