package app.hilt;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * What an activity's view-model factory reads from the activity's component.
 */
public interface ActivityEntryPoint extends DefaultViewModelFactories.ActivityEntryPoint {
}
