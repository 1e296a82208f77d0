/*
 * Activity-retained Hilt component that creates activity components and owns one retained
 * lifecycle. Its DoubleCheck-wrapped provider builds the RetainedLifecycleImpl on the first
 * getActivityRetainedLifecycle call and returns that same instance afterwards. Every activity
 * component built here shares that one lifecycle.
 */
package app.sync;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ViewModelComponentImpl implements dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
    /**
     * Held so the anonymous builder can pass the enclosing component into each HiltComponentImpl.
     */
    public final ViewModelComponentImpl self = this;
    public final ComponentImpl appModule;
    public final dagger.internal.Provider lazyProvider;

    public ViewModelComponentImpl(ComponentImpl componentImpl) {
        this.appModule = componentImpl;
        this.lazyProvider = dagger.internal.DoubleCheck.provider(new InstanceProvider());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // The builder ignores the activity it is given and returns itself. Each build() call
        // creates a new HiltComponentImpl linked to this component and the singleton component.
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                return this;
            }

            @Override
            public HiltComponentImpl build() {
                return new HiltComponentImpl(appModule, self);
            }
        };
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) lazyProvider.get();
    }
}
