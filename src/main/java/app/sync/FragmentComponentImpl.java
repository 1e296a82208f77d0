package app.sync;

/**
 * One fragment graph implements the injector of every fragment type. It holds the activity and app
 * graphs it was created under.
 */
public final class FragmentComponentImpl implements components.FragmentGraph, markers.GeneratedGraph, HomeFragmentInjector, PresetsFragmentInjector, HistoryFragmentInjector, OneTimeReviewFragmentInjector, SettingsFragmentInjector {
    public final HiltComponentImpl activityComponent;
    public final ComponentImpl appModule;

    public FragmentComponentImpl(ComponentImpl componentImpl, HiltComponentImpl hiltComponentImpl) {
        this.appModule = componentImpl;
        this.activityComponent = hiltComponentImpl;
    }
}
