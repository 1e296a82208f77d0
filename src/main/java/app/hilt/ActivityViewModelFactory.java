/*
 * Wraps Hilt's HiltViewModelFactory behind the plain ViewModelProvider.Factory interface and
 * forwards both create overloads to it unchanged. The constructor builds the wrapped factory once,
 * so the key set, the fallback factory and the component builder stay fixed for the life of this
 * instance.
 */
package app.hilt;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.Set;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * An activity's view-model factory: Hilt makes the view models whose class names are in keys, and
 * the activity's default factory the others.
 */
public final class ActivityViewModelFactory implements ViewModelProvider.Factory {
    private final HiltViewModelFactory factory;

    public ActivityViewModelFactory(Set<String> keys, ViewModelProvider.Factory defaultFactory,
            ViewModelComponentBuilder componentBuilder) {
        this.factory = new HiltViewModelFactory(keys, defaultFactory, componentBuilder);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return factory.create(modelClass);
    }

    /**
     * Forwards the creation extras exactly as given, while the one-argument overload above passes
     * the class alone.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        return factory.create(modelClass, extras);
    }
}
