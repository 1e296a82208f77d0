/*
 * Base for Hilt-injected activities: it lazily builds one ActivityComponentManager per activity,
 * routes view-model creation through a factory backed by the app component, and ties the
 * saved-state holder to the activity's lifetime. onCreate fetches the holder, and onDestroy later
 * clears it.
 */
package app.sync;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import app.collections.ImmutableSets;
import dagger.hilt.internal.GeneratedComponentManager;
import app.hilt.ActivityViewModelFactory;
import app.modules.ViewModelComponentBuilder;
import app.providers.ContextListener;
import app.ui.ThemedActivity;

public abstract class HiltActivity extends ThemedActivity implements GeneratedComponentManager<Object> {
    /**
     * Set in onCreate only when the application is a generated component manager; otherwise it
     * stays null, which onDestroy checks.
     */
    public SavedStateHandleHolder componentManager;
    public volatile ActivityComponentManager activityComponent;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltActivity() {
        // The listener runs when the context becomes available inside super.onCreate, so before
        // the holder is fetched in onCreate's body.
        this.addOnContextAvailableListener(new ContextListener(this));
    }

    public final ActivityComponentManager getActivityComponent() {
        // Double-checked locking: the volatile field lets the unlocked read skip the lock once it
        // is set, and the second check under componentLock stops two threads from each creating a
        // manager.
        if (this.activityComponent == null) {
            synchronized (this.componentLock) {
                if (this.activityComponent == null) {
                    this.activityComponent = new ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponent;
    }

    @Override
    public final Object generatedComponent() {
        return this.getActivityComponent().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        // The entry point is cast to HiltComponentImpl so that its appModule and
        // activityRetainedComponent can seed the builder the factory uses for Hilt view models.
        HiltComponentImpl entryPoint = (HiltComponentImpl)
                EntryPoints.get(this, DefaultViewModelFactories.ActivityEntryPoint.class);

        ImmutableSets viewModelKeys = ImmutableSets.EMPTY;
        ViewModelComponentBuilder hilt = new ViewModelComponentBuilder();
        hilt.appModule =
                entryPoint.appModule;
        hilt.retainedComponent =
                entryPoint.activityRetainedComponent;
        // requireNonNull throws NullPointerException if the default factory is null.
        return new ActivityViewModelFactory(viewModelKeys, Objects.requireNonNull(defaultViewModelProviderFactory), hilt);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = this.getActivityComponent().getSavedStateHandleHolder();
            this.componentManager = holder;
            if (holder.isInvalid()) {
                holder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when the application was not a generated component manager at onCreate, so there is
        // nothing to clear.
        if (this.componentManager != null) {
            this.componentManager.clear();
        }
    }
}
