/*
 * Fragment-scoped Hilt component that keeps the singleton and activity components it was built
 * from. It is typed as the injector for seven fragment interfaces. Its one behaviour is supplying
 * the view-model factory, built on each call from the shared view-model key set and a fresh
 * ViewModelComponentBuilder.
 */
package app.sync;

import app.modules.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

public final class FragmentComponentImpl implements dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.internal.GeneratedComponent, HomeFragmentInjector, PresetsFragmentInjector, HistoryFragmentInjector,
        OneTimeReviewFragmentInjector, SettingsFragmentInjector, BillingInfoFragmentInjector, LoginFragmentInjector,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint {
    public final HiltComponentImpl activityComponent;
    public final ComponentImpl singletonComponent;

    public FragmentComponentImpl(ComponentImpl componentImpl, HiltComponentImpl hiltComponentImpl) {
        this.singletonComponent = componentImpl;
        this.activityComponent = hiltComponentImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The retained component is reached through the activity component, so fragment view
        // models resolve from the activity's retained scope rather than from a fragment-level one.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ComponentBuilder.VIEW_MODEL_KEYS,
                new ViewModelComponentBuilder(singletonComponent, activityComponent.activityRetainedComponent));
    }
}
