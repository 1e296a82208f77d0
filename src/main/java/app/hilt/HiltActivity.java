/*
 * Base activity that supplies a Hilt activity component and wires up Hilt view-model creation. The
 * component manager is created lazily, under a lock, on the first call to componentManager,
 * whether from generatedComponent or from onCreate. In onCreate, when the application is a
 * generated component manager, the saved-state holder is fetched and given creation extras if it
 * is invalid, and onDestroy clears it. getDefaultViewModelProviderFactory wraps the platform
 * default factory, so view models are built through a component assembled from the activity
 * component's app module and retained component.
 */
package app.hilt;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.modules.ViewModelComponentBuilder;
import app.sync.HiltComponentImpl;
import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public abstract class HiltActivity extends AppCompatActivity
        implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unlocked null check in componentManager sees a fully published
     * instance; the second check inside the lock stops two threads from each creating one.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder componentHolder;

    public HiltActivity() {
        // Registered in the constructor so that the listener is already in place when the context
        // becomes available, which happens before onCreate.
        addOnContextAvailableListener(new ContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
                synchronized (componentManagerLock) {
                    if (componentManager == null) {
                        componentManager = new ActivityComponentManager(this);
                    }
                }
            }
        return componentManager;
        }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // The cast throws ClassCastException if the entry point is not a HiltComponentImpl. The
        // empty key set passes no view-model keys to HiltViewModelFactory.
        HiltComponentImpl activityComponent = (HiltComponentImpl) EntryPoints.get(this, DefaultViewModelFactories.ActivityEntryPoint.class);
        Set<String> keySet = Collections.emptySet();
        ViewModelComponentBuilder builder = new ViewModelComponentBuilder();
        builder.appModule = activityComponent.appModule;
        builder.retainedComponent = activityComponent.activityRetainedComponent;
        return new HiltViewModelFactory(keySet, Objects.requireNonNull(defaultFactory), builder);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only when the application implements GeneratedComponentManager. Otherwise
        // componentHolder stays null, and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.componentHolder = holder;
            // An invalid holder gets the default creation extras before any view model needs a
            // saved-state handle.
            if (holder.isInvalid()) {
                holder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = componentHolder;
        // Cleared on destroy so the next onCreate assigns fresh extras.
        if (holder != null) holder.clear();
    }

}
