/*
 * Activity-scoped Hilt component that links the singleton component to the activity-retained
 * component. It creates fragment components and supplies the activity's view-model factory, both
 * built from the two references it receives at construction.
 */
package app.sync;

import androidx.fragment.app.Fragment;

import app.modules.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

public final class HiltComponentImpl implements dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent, ActivityInjector,
        DefaultViewModelFactories.ActivityEntryPoint {
    /**
     * Held so the anonymous builder below can pass the enclosing component, since `this` inside
     * the builder refers to the builder itself.
     */
    public final HiltComponentImpl componentSelf = this;
    public final ViewModelComponentImpl activityRetainedComponent;
    public final ComponentImpl appModule;

    public HiltComponentImpl(ComponentImpl componentImpl, ViewModelComponentImpl viewModelComponentImpl) {
        this.appModule = componentImpl;
        this.activityRetainedComponent = viewModelComponentImpl;
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // The builder ignores the fragment it is given and returns itself. Each build() call
        // creates a new FragmentComponentImpl wired to this activity component.
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                return this;
            }

            @Override
            public FragmentComponentImpl build() {
                return new FragmentComponentImpl(appModule, componentSelf);
            }
        };
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Uses the same key set and retained component as the fragment-level factory, so the
        // activity and its fragments resolve view models from one retained component.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ComponentBuilder.VIEW_MODEL_KEYS,
                new ViewModelComponentBuilder(appModule, activityRetainedComponent));
    }
}
