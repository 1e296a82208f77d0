/*
 * Hilt's component supplier for the app. Each get builds a fresh ComponentImpl over a
 * ContextModule that holds the Application, which serves as the context.
 */
package app.preference;

import android.app.Application;

import app.modules.ContextModule;
import app.sync.ComponentImpl;
import dagger.hilt.android.internal.managers.ComponentSupplier;

/**
 * Creates the application component over the application's context.
 */
public final class ApplicationComponentSupplier implements ComponentSupplier {
    private final Application application;

    public ApplicationComponentSupplier(Application application) {
        this.application = application;
    }

    @Override
    public Object get() {
        return new ComponentImpl(new ContextModule(application));
    }
}
