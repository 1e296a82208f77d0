package app.db.presets;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.hilt.HiltActivity;
import app.sync.ActivityInjector;

/**
 * Listener 2: injects an app.hilt.HiltActivity once its context is available, building its
 * component.
 */
public final class n_2 implements OnContextAvailableListener {
    public final HiltActivity activity;
    public final int index;

    public n_2(HiltActivity activity, int index) {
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
