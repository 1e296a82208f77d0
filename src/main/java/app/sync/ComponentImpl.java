/*
 * Application-level component: it keeps the context module and three memoized singleton providers,
 * and hands out the builder that creates the view-model component on top of itself. HiltFragment
 * reaches these providers through its fragment component's singletonComponent.
 */
package app.sync;

import app.modules.ContextModule;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

public final class ComponentImpl implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        GeneratedComponent, AppComponent {
    /**
     * Refers to this instance so the anonymous builder below can pass the component to
     * ViewModelComponentImpl.
     */
    public final ComponentImpl selfComponent;
    public final ContextModule contextWrapper;
    public final Provider coreDataProvider;
    public final Provider activityComponentBuilderProvider;
    public final Provider functionalComponentBuilderProvider;

    public ComponentImpl(ContextModule contextWrapper) {
        this.selfComponent = this;
        this.contextWrapper = contextWrapper;
        // DoubleCheck caches the first value, so each SingletonProvider, selected by index 0, 1 or
        // 2, is built at most once per component. Index 0 feeds BillingInfoFragment, 1 feeds
        // LoginFragment and 2 feeds OneTimeReviewFragment, through HiltFragment.injectFragment.
        this.coreDataProvider = DoubleCheck.provider(new SingletonProvider(this, 0));
        this.activityComponentBuilderProvider = DoubleCheck.provider(new SingletonProvider(this, 1));
        this.functionalComponentBuilderProvider = DoubleCheck.provider(new SingletonProvider(this, 2));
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
                // The holder is ignored; the built component does not depend on it.
                return this;
            }

            @Override
            public ViewModelComponentImpl build() {
                // Each build() makes a new ViewModelComponentImpl over this same app component.
                return new ViewModelComponentImpl(selfComponent);
            }
        };
    }
}
