package app.sync;

public final class ViewModelComponentImpl implements retained.RetainedGraph, dagger.hilt.android.internal.managers.a_2, dagger.hilt.android.internal.managers.e_2, markers.GeneratedGraph {
    public final ViewModelComponentImpl self = this;
    public final ComponentImpl appModule;
    public final providers.InstanceSupplier lazyProvider;

    public ViewModelComponentImpl(ComponentImpl componentImpl) {
        this.appModule = componentImpl;
        // Memoized, so requests through this graph share one RetainedLifecycleState instead of
        // getting a new one per get().
        this.lazyProvider = caching.ProviderCache.memoize(new InstanceProvider());
    }
}
