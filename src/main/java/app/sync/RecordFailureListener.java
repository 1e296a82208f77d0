/*
 * When a one-time record task fails, logs a warning with the exception under the
 * "ButtonPreference" tag and shows a long toast with the exception's message in the stored
 * context.
 */
package app.sync;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Recording a one-time run failed; the user is told why.
 */
public final class RecordFailureListener implements OnFailureListener {
    public final Context context;

    public RecordFailureListener(Context context) {
        this.context = context;
    }

    @Override
    public void onFailure(Exception e) {
        Log.w("ButtonPreference", "Failed to record", e);
        Toast.makeText(context, "Failed to record: " + e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
