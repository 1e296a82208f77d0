/*
 * Fetches the activity's generated component on the first context-available callback, then marks
 * the activity so the work is not repeated.
 */
package app.providers;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.sync.ActivityInjector;
import app.sync.HiltActivity;

/**
 * Injects a HiltActivity once its context is available, building its component.
 */
public final class ContextListener implements OnContextAvailableListener {
    public final HiltActivity activity;

    public ContextListener(HiltActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The activity is marked before the fetch, so any later call for this activity returns
            // straight away.
            activity.injected = true;
            ((ActivityInjector) activity.generatedComponent()).getClass();
        }
    }
}
