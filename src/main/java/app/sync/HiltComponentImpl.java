package app.sync;

/**
 * Activity-level graph. It keeps the application graph and the retained graph it was created
 * under.
 */
public final class HiltComponentImpl implements components.ActivityGraph, dagger.hilt.android.internal.managers.h_2, markers.GeneratedGraph, ActivityInjector, entrypoints.ActivityEntryPoint {
    public final HiltComponentImpl componentSelf = this;
    public final ViewModelComponentImpl activityRetainedComponent;
    public final ComponentImpl appModule;

    public HiltComponentImpl(ComponentImpl componentImpl, ViewModelComponentImpl viewModelComponentImpl) {
        this.appModule = componentImpl;
        this.activityRetainedComponent = viewModelComponentImpl;
    }
}
