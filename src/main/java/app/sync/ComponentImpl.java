package app.sync;

import app.caching.CachedProvider;
import app.components.GeneratedComponent;
import app.entries.ApplicationEntryPoint;
import app.inject.ValueProvider;
import app.modules.ContextModule;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import java.util.Collections;
import java.util.Set;

/**
 * Holds three cached singleton providers, each selected by the index given to SingletonProvider.
 */
public final class ComponentImpl implements ApplicationEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        GeneratedComponent, AppComponent {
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

    /** The fragments' getContext() fix stays on. */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                return this;
            }

            @Override
            public ViewModelComponentImpl build() {
                return new ViewModelComponentImpl(selfComponent);
            }
        };
    }
}
