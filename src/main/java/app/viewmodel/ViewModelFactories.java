package app.viewmodel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.support.Helpers;

/**
 * A fragment's view-model factory, with Hilt's view models in front of the default one.
 */
public final class ViewModelFactories {
    private ViewModelFactories() {
    }

    public static ViewModelProvider.Factory fragmentFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return Helpers.fragmentViewModelFactory(fragment, delegate);
    }
}
