/*
 * A static helper that cannot be instantiated, giving Java callers a view model's coroutine scope.
 */
package app.coroutines;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine scopes of the app's objects: a view model's lasts until the view model is cleared.
 */
public final class Scopes {
    private Scopes() {
    }

    public static CoroutineScope scopeOf(ViewModel viewModel) {
        // This delegates to the viewModelScope extension.
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
