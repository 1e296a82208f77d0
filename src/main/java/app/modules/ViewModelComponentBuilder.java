/*
 * Implements Hilt's view-model component builder. The two setters accept their arguments, ignore
 * them and return this, so chained calls still work. build wraps the held application component in
 * a new ComponentBuilder.
 */
package app.modules;

import androidx.lifecycle.SavedStateHandle;

import app.sync.ComponentBuilder;
import app.sync.ComponentImpl;
import app.sync.ViewModelComponentImpl;
import dagger.hilt.android.ViewModelLifecycle;

/**
 * Builds the view-model component under the application and retained components it holds.
 */
public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    public ComponentImpl appModule;
    public ViewModelComponentImpl retainedComponent;

    /**
     * Leaves both fields null until they are assigned directly.
     */
    public ViewModelComponentBuilder() {
    }

    public ViewModelComponentBuilder(ComponentImpl appModule, ViewModelComponentImpl retainedComponent) {
        this.appModule = appModule;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    @Override
    public ComponentBuilder build() {
        // Each call makes a new ComponentBuilder from appModule.
        return new ComponentBuilder(appModule);
    }
}
