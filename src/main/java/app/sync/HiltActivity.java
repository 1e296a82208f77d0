package app.sync;

import android.os.Bundle;

import androidx.lifecycle.h1_2;

import java.util.Objects;

import app.collections.CollectionConstants;
import app.collections.ImmutableSets;
import app.components.GeneratedComponentOwner;
import app.hilt.ActivityEntryPoint;
import app.hilt.ActivityViewModelFactory;
import app.hilt.RetainedViewModelFactory;
import app.modules.ViewModelComponentBuilder;
import app.providers.ContextListener;
import app.providers.ModelProvider;
import app.support.Helpers;
import app.ui.ThemedActivity;

/**
 * Creates its component lazily and keeps a holder from a retained ViewModel. That holder survives
 * recreation.
 */
public abstract class HiltActivity extends ThemedActivity implements GeneratedComponentOwner {
    public dagger.hilt.android.internal.managers.i_2 componentManager;
    public volatile dagger.hilt.android.internal.managers.b_2 activityComponent;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltActivity() {
        // Registered in the constructor, so it is in place before onCreate runs.
        this.n(new ContextListener(this, 1));
    }

    public final dagger.hilt.android.internal.managers.b_2 getActivityComponent() {
        // Double-checked lock on a volatile field, so only one component is built.
        if (this.activityComponent == null) {
            synchronized (this.componentLock) {
                if (this.activityComponent == null) {
                    this.activityComponent = new dagger.hilt.android.internal.managers.b_2(this);
                }
            }
        }
        return this.activityComponent;
    }

    @Override
    public final Object generatedComponent() {
        return this.getActivityComponent().d();
    }

    @Override
    public final h1_2 j() {
        h1_2 defaultViewModelProviderFactory = super.j();
        HiltComponentImpl entryPoint = (HiltComponentImpl)
                Helpers.entryPoint(this, ActivityEntryPoint.class);

        int flags = CollectionConstants.defaultSize;

        // An empty key set is passed to the factory, and the default factory must not be null.
        ImmutableSets viewModelKeys = ImmutableSets.EMPTY;
        ViewModelComponentBuilder hilt = new ViewModelComponentBuilder();
        hilt.appModule =
                entryPoint.appModule;
        hilt.retainedComponent =
                entryPoint.activityRetainedComponent;
        // requireNonNull throws NullPointerException if super.j() returns null.
        return new ActivityViewModelFactory(viewModelKeys, Objects.requireNonNull(defaultViewModelProviderFactory), hilt);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained holder is only looked up when the application owns a generated component.
        // Otherwise componentManager stays null.
        if (this.getApplication() instanceof GeneratedComponentOwner) {
            dagger.hilt.android.internal.managers.f_2 retainedManager = this.getActivityComponent().u;
            androidx.activity.n_2 owner = retainedManager.r;
            dagger.hilt.android.internal.managers.i_2 holder =
                    ((dagger.hilt.android.internal.managers.d_2)
                            (new ModelProvider(
                                            owner,
                                            new RetainedViewModelFactory(retainedManager, 1, retainedManager.s)))
                                    .get(dagger.hilt.android.internal.managers.d_2.class)).e;
            this.componentManager = holder;
            // Set only when empty, so a holder kept across recreation keeps its existing value.
            if (holder.a == null) {
                holder.a = this.a();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.componentManager != null) {
            // Cleared so the next onCreate stores a fresh value instead of keeping this instance's
            // one.
            this.componentManager.a = null;
        }
    }
}
