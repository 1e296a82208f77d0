package app.providers;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.sync.ActivityInjector;
import app.sync.HiltActivity;

/**
 * Listener 1: injects a HiltActivity once its context is available, building its component.
 */
public final class ContextListener implements OnContextAvailableListener {
    public final HiltActivity activity;
    public final int index;

    public ContextListener(HiltActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((ActivityInjector) activity.generatedComponent()).getClass();
        }
    }
}
