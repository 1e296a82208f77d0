/*
 * Carries a context into the application component. The supplier passes the Application, and the
 * field keeps it as given.
 */
package app.modules;

import android.content.Context;

/**
 * Hands the application context to the application component.
 */
public final class ContextModule {
    public final Context applicationContext;

    public ContextModule(Context applicationContext) {
        this.applicationContext = applicationContext;
    }
}
