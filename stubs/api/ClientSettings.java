/*
 * Stand-in for a Google Play services client's settings: the thread its calls run on.
 */
package api;

import java.util.concurrent.Executor;

public final class ClientSettings {
    public static final ClientSettings DEFAULT = new ClientSettings(ExecutorProvider.IO);

    public final Executor executor;

    private ClientSettings(Executor executor) {
        this.executor = executor;
    }
}
