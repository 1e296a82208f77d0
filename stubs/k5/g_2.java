/*
 * Stand-in for FirebaseApp, under the name the code uses: it holds the application context and the
 * Remote Config component.
 */
package k5;

import android.content.Context;

public final class g_2 {
    private static g_2 instance;

    public final Context context;
    private u6.i_2 remoteConfigComponent;

    private g_2(Context context) {
        this.context = context;
    }

    public static synchronized void initializeApp(Context context) {
        // One app per application: a process has one, a test host may start several in turn.
        if (instance == null || instance.context != context.getApplicationContext()) {
            // Here an initializeApp call with a different application context replaces the app;
            // FirebaseApp instead keeps the default app once it exists and returns it.
            instance = new g_2(context.getApplicationContext());
        }
    }

    /** The default app; FirebaseInitProvider creates it before the application starts. */
    public static synchronized g_2 c() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }

    /** The component of the given type; Remote Config's is the only one. */
    public synchronized Object b(Class<?> type) {
        if (type != u6.i_2.class) {
            throw new IllegalArgumentException("No component of type " + type.getName());
        }
        if (remoteConfigComponent == null) {
            remoteConfigComponent = new u6.i_2(context);
        }
        return remoteConfigComponent;
    }
}
