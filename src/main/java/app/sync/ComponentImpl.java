package app.sync;

import app.caching.CachedProvider;
import app.components.GeneratedComponent;
import app.entries.ApplicationEntryPoint;
import app.inject.ValueProvider;
import app.modules.ContextModule;

/**
 * Holds three cached singleton providers, each selected by the index given to SingletonProvider.
 */
public final class ComponentImpl implements ApplicationEntryPoint, dagger.hilt.android.internal.managers.c_2, GeneratedComponent, AppComponent {
    public final ComponentImpl selfComponent;
    public final ContextModule contextWrapper;
    public final ValueProvider coreDataProvider;
    public final ValueProvider activityComponentBuilderProvider;
    public final ValueProvider functionalComponentBuilderProvider;

    public ComponentImpl(ContextModule contextWrapper) {
        this.selfComponent = this;
        this.contextWrapper = contextWrapper;
        // In HiltFragment, index 0 is cast to ConfigHelper, 1 to CrashReporter and 2 to
        // FirebaseAnalytics. Changing an index breaks that cast.
        this.coreDataProvider = CachedProvider.of(new SingletonProvider(this, 0));
        this.activityComponentBuilderProvider = CachedProvider.of(new SingletonProvider(this, 1));
        this.functionalComponentBuilderProvider = CachedProvider.of(new SingletonProvider(this, 2));
    }
}
