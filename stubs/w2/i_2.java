/*
 * Stand-in for Remote Config's fetch call, under the name the code uses. There is no server to
 * reach, so the fetch fails and the defaults stay in force.
 */
package w2;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.Map;

import v6.j_2;

public final class i_2 implements Continuation<Object, Task<Object>> {
    private final j_2 fetcher;
    private final long minimumFetchIntervalSeconds;
    private final Map<String, String> headers;

    public i_2(j_2 fetcher, long minimumFetchIntervalSeconds, Map<String, String> headers) {
        this.fetcher = fetcher;
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
        this.headers = headers;
    }

    @Override
    public Task<Object> then(Task<Object> cached) {
        Log.w("FirebaseRemoteConfig", "No Remote Config server to fetch from " + headers
                + "; the defaults stay in force.");
        // The cached task, the minimum interval and the fetcher are ignored, so every call fails,
        // while Remote Config's handler can skip a fetch and reuse cached values that are younger
        // than the interval.
        return Tasks.forException(new IOException("No Remote Config server"));
    }
}
